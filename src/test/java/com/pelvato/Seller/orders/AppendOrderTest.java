/*
 * Drives appending to an open order through the screens, with Session setting up the server side
 * and Host starting each next activity. The order's member is carried into the bill, which shows
 * the member's asset and can open the order view or the charge screen. A card bought for the
 * member through the service shows up once the charge result comes back. Confirming the append
 * returns to the order number input, and the server order then has three lines.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityInChargeOnlyDashBoard;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderGoodsList;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderInputForderNumber;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderWaitBill;
import com.pelvato.Seller.R;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

/** Appending to an open order (ADD_ORDER), its member, the appended order's view and a card sale from the bill. */
@RunWith(RobolectricTestRunner.class)
public class AppendOrderTest {
    /**
     * The member's phone number. It is set on the order and must come back in the bill and the
     * charge Intent.
     */
    static final String MEMBER = "13900000000";

    @Test
    public void appendsWithTheOrdersMemberWhoMayBuyACard() {
        Session.login();
        Session.goodsSynced();
        Session.order(14, "啤酒", 8.0, 1);
        // Appending through the service attaches the member to order 14, which the bill later
        // fills in from the order.
        Session.service(UnifiedOrderService.class).addOrder(14, MEMBER, Session.lines(14));
        // the dash board keeps the rights of the seller's launch actions
        Robolectric.buildActivity(DashBoard.class).setup();
        // The dashboard must first store the charge right in the preferences; the charge button's
        // check below depends on it.
        Await.until(() -> PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getBoolean("auth_charge", false));
        // Clears what the dashboard started, so later peeks see only the activities this flow
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        ActivityOrderInputForderNumber input = Session.launch("ADD_ORDER", "加菜", ActivityOrderInputForderNumber.class);
        ((EditText) input.findViewById(R.id.activity_order_input_for_order_number_edittext)).setText("14");
        input.findViewById(R.id.activity_order_input_for_order_number_button).performClick();
        Await.until(() -> shadowOf(input).peekNextStartedActivity() != null);
        ActivityOrderGoodsList goods = (ActivityOrderGoodsList) Host.startNext();
        // The pull-to-refresh list wraps its adapter with headers, so the count is read from the
        // wrapped adapter.
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.activity_order_goods_list_listview)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        // The first goods row sits after the headers, so its index is the header count; tapping
        // add appends one of that goods.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.separate_listitem_add_image).performClick();
        goods.findViewById(R.id.activity_order_goods_list_confirm).performClick();

        ActivityOrderWaitBill bill = (ActivityOrderWaitBill) Host.startNext();
        EditText phone = (EditText) bill.findViewById(R.id.etPhone);
        TextView asset = (TextView) bill.findViewById(R.id.textViewCustomerAccount);
        // The asset text loads in the background, so the test waits for it before reading the
        // phone field.
        Await.until(() -> asset.getText().length() > 0);
        assertEquals(MEMBER, phone.getText().toString());
        assertTrue(asset.getText().toString().endsWith("储值卡0.00元"));

        bill.findViewById(R.id.tvRight).performClick();
        Intent view = shadowOf(bill).getNextStartedActivity();
        assertEquals("android.intent.action.ADD_ORDER", view.getAction());
        assertEquals(14, view.getIntExtra("intent_order_number", -1));

        // The charge screen gets the member's phone, so the card is bought for the order's member.
        bill.findViewById(R.id.layoutCharge).performClick();
        Intent charge = shadowOf(bill).getNextStartedActivity();
        assertEquals(ActivityInChargeOnlyDashBoard.class.getName(), charge.getComponent().getClassName());
        assertEquals(MEMBER, charge.getStringExtra("phone_number"));
        // The card is bought directly through the service; the next line delivers the charge
        // screen's OK result with the phone, and the bill then shows the new asset.
        Session.service(UnifiedOrderService.class).createExpenseCardOrder(
                Session.firstCard(), 1, MEMBER, 1, Session.codeFor(MEMBER, 100), null);
        shadowOf(bill).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("phone_number", MEMBER));
        Await.until(() -> asset.getText().toString().endsWith("储值卡100.00元"));

        // Confirming the append sends the seller back to the order number input for the next
        // order.
        bill.findViewById(R.id.btnConfirmAdd).performClick();
        Await.until(() -> shadowOf(bill).peekNextStartedActivity() != null);
        assertEquals(ActivityOrderInputForderNumber.class.getName(),
                shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
        // After the seeded order, the service-side append and this screen's append, order 14 is
        // expected to hold three lines.
        assertEquals(3, Session.lines(14).size());
    }
}
