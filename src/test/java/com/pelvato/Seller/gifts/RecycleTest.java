/*
 * Tests the token recycle hub opened by its dashboard action. A scan is simulated by answering the
 * hub's capture request with a code; the hub then starts a snapshot screen, and the snapshot's
 * second action button recycles the token and answers with a message dialog. tokens() reads tokens
 * from the service with the newest first, so a token given during a test is at index 0. The last
 * test recycles by secure code and then checks the history screen's date filters.
 */
package com.pelvato.Seller.gifts;

import static com.pelvato.Seller.gifts.GiftsSession.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityRecycleRecord;
import com.pelvato.Seller.Activitys.ActivityRecycleSnapshot;
import com.pelvato.Seller.Activitys.ActivityRecycleToken;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.service.GiftDefService;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testutil.Host;

/** The recycle hub, recycling a scanned token, and the recycle history. */
@RunWith(RobolectricTestRunner.class)
public class RecycleTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    static final long DAY = 24L * 3600 * 1000;
    CustomerDTO me;
    ActivityRecycleToken hub;

    @Before
    public void open() {
        // The signed-in seller supplies the store id used to look up the member.
        me = Host.signIn();
        hub = launch("android.intent.action.RECYCLE_TOKEN");
    }

    /** The member's tokens, newest first, used or not. */
    @SuppressWarnings("unchecked")
    private ArrayList<CustomerGiftTokenDTO> tokens() {
        SellerStoreService store = service(SellerStoreService.class);
        // The token list is keyed by customer id, so the id is looked up from the phone number
        // first.
        long customerId = store.getCustomerAssetInfoInStore(MEMBER, me.getStoreId()).getCustomerId();
        // Reads the first page, 15 tokens at most.
        return (ArrayList<CustomerGiftTokenDTO>) store.getGifttokenListByCustomerInStore(customerId, null, 15, 1);
    }

    /** Scans a code from the hub and opens the snapshot the hub starts for it. */
    private ActivityRecycleSnapshot scan(String code) {
        hub.findViewById(R.id.scan_layout).performClick();
        Intent capture = shadowOf(hub).getNextStartedActivity();
        // The hub starts a capture screen with this action, and the test feeds its result straight
        // back instead of scanning.
        assertEquals("doNothing", capture.getAction());
        // The code travels in the data extra of an OK result.
        shadowOf(hub).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", code));
        // The hub looks the code up before it starts the snapshot, so the test waits until a start
        // is queued.
        until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        return next(hub, ActivityRecycleSnapshot.class);
    }

    /** Taps the snapshot's recycle button and returns the message of the dialog it answers with. */
    private String recycle(ActivityRecycleSnapshot snapshot) {
        // The last dialog shown before the tap is kept, so the wait only accepts a newer dialog
        // holding a message.
        Dialog before = ShadowDialog.getLatestDialog();
        snapshot.findViewById(R.id.action_btn2).performClick();
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.message_content) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_content);
    }

    @Test
    public void aScannedTokenIsRecycledOnceOnly() {
        long id = tokens().get(0).getId();
        // A scan code is the gift: prefix followed by the token id; token 42, for example, gives
        // gift:42.
        ActivityRecycleSnapshot snapshot = scan("gift:" + id);
        assertEquals("矿泉水兑换券", text(snapshot, R.id.gift_name));
        assertEquals("已经成功回收券:矿泉水兑换券", recycle(snapshot));
        // After a recycle, the same button switches to a continue action.
        assertEquals("继续回收", text(snapshot, R.id.action_btn2));
        assertEquals(true, tokens().get(0).getIsUsed());

        // Scanning the same id again still opens a snapshot, but recycling it is refused as
        // already used.
        assertEquals("该卡券已使用", recycle(scan("gift:" + id)));
    }

    @Test
    public void anExpiredTokenAndAnUnknownCodeAreRefused() {
        GiftTokenDefAppDTO def = new GiftTokenDefAppDTO();
        def.setName("过期券");
        def.setValueAmount(3.0);
        // The definition is valid from ten days ago to one day ago, so any token of it is already
        // expired.
        def.setStartDate(new Date(System.currentTimeMillis() - 10 * DAY));
        def.setEndDate(new Date(System.currentTimeMillis() - DAY));
        def = service(GiftDefService.class).addGiftTokenDefApp(def, null);
        service(SellerStoreService.class).giveCustomerGiftToken(def.getId(), MEMBER, 1);
        CustomerGiftTokenDTO expired = tokens().get(0);
        assertEquals("过期券", expired.getName());
        assertEquals("该卡券已过期", recycle(scan("gift:" + expired.getId())));

        // For a code the service does not know, the hub shows the refusal itself and starts no
        // snapshot.
        hub.findViewById(R.id.scan_layout).performClick();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "000000000000"));
        Dialog refused = dialogWith(R.id.message_content);
        assertEquals("卡券不存在", text(refused.getWindow().getDecorView(), R.id.message_content));
    }

    @Test
    public void aTokenRecycledByItsSecureCodeIsInTheHistoryOfItsDay() {
        CustomerGiftTokenDTO token = tokens().get(0);
        // This time the token's secure number code is scanned, with the goods_gift: prefix,
        // instead of its id.
        ActivityRecycleSnapshot snapshot = scan("goods_gift:" + token.getNumberCode());
        assertEquals("已经成功回收券:矿泉水兑换券", recycle(snapshot));

        hub.findViewById(R.id.header_action).performClick();
        ActivityRecycleRecord history = next(hub, ActivityRecycleRecord.class);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.listview)).getRefreshableView();
        until(() -> rows(list) == 1);
        assertEquals(token.getId(), ((CustomerGiftTokenDTO) list.getAdapter().getItem(list.getHeaderViewsCount())).getId());

        View shown = history.findViewById(R.id.listview);
        // An end date of yesterday with no start date leaves no recycle in range, so the list is
        // hidden.
        pickDate(history, R.id.end_date_view, new Date(System.currentTimeMillis() - DAY));   // an end alone
        history.findViewById(R.id.query_button_view).performClick();
        until(() -> shown.getVisibility() == View.GONE);

        pickDate(history, R.id.start_date_view, new Date(System.currentTimeMillis() + DAY));
        pickDate(history, R.id.end_date_view, new Date());
        history.findViewById(R.id.query_button_view).performClick();
        // A start date after the end date is refused with a toast before any query runs.
        awaitToast("开始日期不能大于结束日期!");
        // With start and end both set to today, the recycle made above is in range again and the
        // list comes back with its one row.
        pickDate(history, R.id.start_date_view, new Date());
        history.findViewById(R.id.query_button_view).performClick();
        until(() -> shown.getVisibility() == View.VISIBLE && rows(list) == 1);
    }
}
