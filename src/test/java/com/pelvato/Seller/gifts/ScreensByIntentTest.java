/*
 * Drives gift screens directly through Robolectric, giving each one an Intent that carries the
 * extras it reads. Every test signs in through Host in open(). open() also copies the customer's
 * gift tokens into a mutable list, so a test can change that list before passing it as an extra.
 * The start helper is the single entry point: it names the screen class on the intent and builds
 * the activity through setup(), so onCreate, onStart and onResume have all run before any
 * assertion.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.pelvato.Seller.Activitys.ActivityGiftCardDetail;
import com.pelvato.Seller.Activitys.ActivityGiftList;
import com.pelvato.Seller.Activitys.ActivityReceiveSuccess;
import com.pelvato.Seller.Activitys.ActivitySendSuccess;
import com.pelvato.Seller.Activitys.CodeActivity;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Host;

/** The screens nothing starts, each run by the intent its extras describe. */
@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {
    CustomerDTO me;
    ArrayList<CustomerGiftTokenDTO> tokens;

    @Before
    @SuppressWarnings("unchecked")
    public void open() {
        me = Host.signIn();
        // Copied into a new ArrayList because the first test appends to it, and the result of
        // asset(me) must not be changed.
        tokens = new ArrayList<CustomerGiftTokenDTO>(asset(me).getGiftTokenList());
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The intents are built without a component, so the class is set here;
        // buildActivity(...).setup() then runs the full create-start-resume sequence before the
        // screen is returned.
        intent.setClass(app(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachTokenOfAListIsCheckedAgainstItsScannedCode() {
        // Duplicating the first token gives two rows holding the same token, so the rows can only
        // be told apart by position: row 1 is matched and row 0 is refused.
        tokens.add(tokens.get(0));
        ActivityGiftList list = start(ActivityGiftList.class, new Intent().putExtra(CustomerGiftTokenDTO.class.getName(), tokens));
        ListView rows = (ListView) list.findViewById(R.id.gifts);
        // Clicking row 1 starts a scan whose intent has action gift_token and carries an
        // identifier long extra.
        rows.performItemClick(null, 1, 0);
        Intent scan = shadowOf(list).getNextStartedActivity();
        assertEquals("gift_token", scan.getAction());
        // The fake scan result echoes that identifier and position 1 with compare_result true,
        // which marks row 1 as checked.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("compare_result", true)
                .putExtra("identifier", scan.getLongExtra("identifier", -1)).putExtra("position", 1));
        rows.performItemClick(null, 0, 0);
        // Row 0 gets compare_result false with no identifier or position, which must raise the
        // mismatch dialog; that dialog is dismissed with its OK button before finishing.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("compare_result", false));
        Dialog mismatch = dialogWith(R.id.message_content);
        assertEquals("礼品券不一致", text(mismatch.getWindow().getDecorView(), R.id.message_content));
        click(mismatch, R.id.btn_ok);

        list.findViewById(R.id.finish).performClick();
        // The result maps list position to token id: only key 1 is present, holding the duplicated
        // token's id, so the refused row 0 adds nothing and the map has size 1.
        HashMap<?, ?> checked = (HashMap<?, ?>) shadowOf(list).getResultIntent().getSerializableExtra("selected_data");
        assertEquals(tokens.get(1).getId(), checked.get(1));
        assertEquals(1, checked.size());
    }

    @Test
    public void theListsBackKeyLeaves() {
        ActivityGiftList list = start(ActivityGiftList.class, new Intent().putExtra(CustomerGiftTokenDTO.class.getName(), tokens));
        // Only the key code is supplied, with a null event; the assertion shows that the back key
        // alone finishes the list.
        list.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aGiftCardShowsItsCodeAndOneWithoutTokenIsFetched() {
        // The card screen reads the token under the DTO's class name, plus a store_name extra; its
        // name label shows the token name after a caption.
        Intent intent = new Intent().putExtra(CustomerGiftTokenDTO.class.getName(), tokens.get(0)).putExtra("store_name", "演示门店");
        ActivityGiftCardDetail card = start(ActivityGiftCardDetail.class, intent);
        assertEquals("名称: 矿泉水兑换券", text(card, R.id.gift_card_name));
        // The use button starts CodeActivity with the token id passed as a string extra named id,
        // not as a long.
        card.findViewById(R.id.use).performClick();
        Intent code = shadowOf(card).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(String.valueOf(tokens.get(0).getId()), code.getStringExtra("id"));

        // A bare intent with no token extra yields the not-exists toast instead of a card.
        start(ActivityGiftCardDetail.class, new Intent());
        awaitToast("卡券不存在");
    }

    @Test
    public void theSuccessPagesShowWhatWasDone() {
        // The send-success page takes the member number and the gift name and puts both into one
        // sentence in file_message.
        Intent sent = new Intent("action_gift").putExtra("number", MEMBER).putExtra("gift_name", "矿泉水兑换券");
        ActivitySendSuccess success = start(ActivitySendSuccess.class, sent);
        assertEquals("已经成功给 13900000000 用户发放礼品券: 矿泉水兑换券", text(success, R.id.file_message));
        success.findViewById(R.id.confirm_button).performClick();
        // Confirming hands RESULT_OK back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());

        // The amounts are doubles: kinds_total 20.0 is shown as 20.00 元 and kinds_discounted 2.0
        // as 2.00 元, each with two decimals; money and discounted are supplied but not asserted.
        Intent trade = new Intent().putExtra("money", 18.0).putExtra("kinds_total", 20.0).putExtra("kinds_discounted", 2.0)
                .putExtra("discounted", 9.0);
        ActivityReceiveSuccess receipt = start(ActivityReceiveSuccess.class, trade);
        assertEquals("20.00 元", text(receipt, R.id.kinds_total_label));
        assertEquals("2.00 元", text(receipt, R.id.discount_amount_label));
    }
}
