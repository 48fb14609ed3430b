/*
 * Walks the recycle flow that starts from the hub screen launched before every test. An entry on
 * the hub opens the verify screen, the member number is queried, and the member's tokens are
 * listed, chosen and recycled, after which the summary screen opens. The verify helper does the
 * shared lookup and returns the populated list, and screen recovers the activity from that list's
 * context, so every test follows one path up to the list. Direct verification recycles only tokens
 * pre-selected through AssetService, while the SMS path needs the code the test server last issued
 * for the member's number.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvato.Seller.Activitys.ActivityGiftTokenDetail;
import com.pelvato.Seller.Activitys.ActivityRecyclePicture;
import com.pelvato.Seller.Activitys.ActivityRecycleToken;
import com.pelvato.Seller.Activitys.ActivityVerifyGift;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GiftGoodsDto;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.service.AssetService;
import com.x.mymall.store.contract.service.GiftDefService;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.Date;

import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Host;

/** A member's tokens recycled after verifying the member, directly or by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRecycleTest {
    CustomerDTO me;
    ActivityRecycleToken hub;

    @Before
    public void open() {
        me = Host.signIn();
        hub = launch("android.intent.action.RECYCLE_TOKEN");
    }

    /** Opens the verify screen from the hub entry and looks the member up. */
    private ListView verify(int entry) {
        hub.findViewById(entry).performClick();
        // footer_button3 first runs the query and, once items are selected, acts as the recycle
        // button.
        ActivityVerifyGift verify = next(hub, ActivityVerifyGift.class);
        ((EditText) verify.findViewById(R.id.SingleDigit)).setText(MEMBER);
        verify.findViewById(R.id.footer_button3).performClick();
        ListView list = (ListView) verify.findViewById(R.id.listview02);
        // The lookup is asynchronous; the wait ends once the adapter exists and has rows.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // populateItems creates the child views, so getChildAt(0) in the tests does not return
        // null.
        shadowOf(list).populateItems();
        return list;
    }

    private ActivityVerifyGift screen(ListView list) {
        // The list lives on the verify screen, so its context is that activity; this saves passing
        // both objects around.
        return (ActivityVerifyGift) list.getContext();
    }

    @Test
    public void aPreSelectedTokenIsRecycledAndSummarised() {
        CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) asset(me).getGiftTokenList().get(0);
        // Pre-selecting the member's first token on the server is what makes it recyclable on the
        // direct path; the instructions then report one token, one pre-selected.
        service(AssetService.class).setPreSelectedForGiftToken(token.getId());
        ListView list = verify(R.id.verify_layout);
        ActivityVerifyGift verify = screen(list);
        assertEquals("该会员共有1张券, 已预选1张", text(verify, R.id.Instructions));

        list.getChildAt(0).performClick();
        // Selecting the row turns the footer button into the recycle action, showing the selected
        // count, here 1.
        assertEquals("回收(1)", text(verify, R.id.footer_button3));
        verify.findViewById(R.id.footer_button3).performClick();
        // Recycling finishes the verify screen and starts the summary, so the summary is taken
        // from verify's next started activity.
        until(verify::isFinishing);
        ActivityRecyclePicture summary = next(verify, ActivityRecyclePicture.class);
        Dialog done = dialogWith(R.id.message_content);
        assertEquals("成功回收1张券", text(done.getWindow().getDecorView(), R.id.message_content));
        ListView rows = (ListView) summary.findViewById(R.id.lv_recycle_picture_list);
        // the token, then the goods it is exchanged for
        assertEquals("矿泉水兑换券", ((CustomerGiftTokenDTO) rows.getAdapter().getItem(rows.getHeaderViewsCount())).getName());
        assertEquals("矿泉水", ((GiftGoodsDto) rows.getAdapter().getItem(rows.getHeaderViewsCount() + 1)).getGoodsName());
        // The only token was recycled, leaving the member with none.
        assertTrue(asset(me).getGiftTokenList().isEmpty());
    }

    @Test
    public void aTokenNotPreSelectedShowsItsGoodsButIsNotSelectable() {
        ListView list = verify(R.id.verify_layout);
        // Without pre-selection the click is refused with a toast and nothing is selected; the
        // row's detail button still opens the token.
        list.getChildAt(0).performClick();
        awaitToast("只有预选券才能回收哦");
        list.getChildAt(0).findViewById(R.id.btnDetail).performClick();
        ActivityGiftTokenDetail detail = next(screen(list), ActivityGiftTokenDetail.class);
        ListView goods = (ListView) detail.findViewById(R.id.listview_gift_goods);
        // The detail screen loads its goods in the background; the wait ends when exactly one
        // goods row follows the headers.
        until(() -> goods.getAdapter().getCount() == goods.getHeaderViewsCount() + 1);
        assertEquals("矿泉水兑换券", text(detail, R.id.textview_goods_name));
    }

    /** A coupon definition given once to the customer with this phone. */
    private void giveCoupon(String phone) {
        GiftTokenDefAppDTO coupon = new GiftTokenDefAppDTO();
        coupon.setName("满50减5");
        coupon.setValueAmount(5.0);
        // Valid from now until 24 hours later (24 × 3600 × 1000 ms), so the coupon is current
        // during the test.
        coupon.setStartDate(new Date());
        coupon.setEndDate(new Date(System.currentTimeMillis() + 24L * 3600 * 1000));
        // The saved definition comes back with its id, which the give call needs; the count 1
        // gives one coupon.
        coupon = service(GiftDefService.class).addGiftTokenDefApp(coupon, null);
        service(SellerStoreService.class).giveCustomerGiftToken(coupon.getId(), phone, 1);
    }

    @Test
    public void aCouponIsRecycledWithTheSmsCodeAndNotWithAWrongOne() {
        giveCoupon(MEMBER);

        ListView list = verify(R.id.sms_verify_layout);
        ActivityVerifyGift verify = screen(list);
        // The member now holds two tokens, but the SMS list shows only one of them.
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).performClick();
        verify.findViewById(R.id.footer_button3).performClick();
        Dialog code = dialogWith(R.id.verify_code);
        ((EditText) code.findViewById(R.id.verify_code)).setText("000000");
        code.findViewById(R.id.btn_ok).performClick();
        awaitToast("验证码错误");
        assertEquals(2, asset(me).getGiftTokenList().size());

        // The selection is kept, so pressing recycle again reopens the code dialog.
        verify.findViewById(R.id.footer_button3).performClick();
        Dialog again = dialogWith(R.id.verify_code);
        ((EditText) again.findViewById(R.id.verify_code)).setText(MymallServer.lastVerifyCode(MEMBER));
        again.findViewById(R.id.btn_ok).performClick();
        until(verify::isFinishing);
        next(verify, ActivityRecyclePicture.class);
        // Only the coupon was recycled; the remaining token is the original one.
        assertEquals("矿泉水兑换券", ((CustomerGiftTokenDTO) asset(me).getGiftTokenList().get(0)).getName());
        assertEquals(1, asset(me).getGiftTokenList().size());
    }

    /** A second member looked up on the same screen gets a code of their own. */
    @Test
    public void aSecondMemberQueriedOnTheSameScreenGetsTheirOwnCode() {
        String other = "13900000001";
        service(SellerStoreService.class).getCustomerAssetInfoInStore(other, me.getStoreId());
        giveCoupon(MEMBER);
        giveCoupon(other);
        ListView list = verify(R.id.sms_verify_layout);
        ActivityVerifyGift verify = screen(list);
        list.getChildAt(0).performClick();
        verify.findViewById(R.id.footer_button3).performClick();
        // The first member's code dialog is closed without entering a code, leaving the screen on
        // that member.
        dialogWith(R.id.verify_code).dismiss();

        // Clearing and querying the second number reloads the same list; the wait needs it visible
        // and holding that member's single coupon.
        verify.findViewById(R.id.clear_button).performClick();
        ((EditText) verify.findViewById(R.id.SingleDigit)).setText(other);
        verify.findViewById(R.id.footer_button3).performClick();
        until(() -> list.getVisibility() == android.view.View.VISIBLE && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        verify.findViewById(R.id.footer_button3).performClick();
        Dialog code = dialogWith(R.id.verify_code);
        // The code for the second number arrives asynchronously, so the test waits until the
        // server holds one; the screen finishing shows that the second member's code, not the
        // first's, was accepted.
        until(() -> MymallServer.lastVerifyCode(other) != null);
        ((EditText) code.findViewById(R.id.verify_code)).setText(MymallServer.lastVerifyCode(other));
        code.findViewById(R.id.btn_ok).performClick();
        until(verify::isFinishing);
    }
}
