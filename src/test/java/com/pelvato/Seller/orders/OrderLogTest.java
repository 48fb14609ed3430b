/*
 * Covers the order screen ActivityOrderLog for order number 5, created in setup with two lines: 2
 * of 红烧肉 at 38.00 and 3 of 米饭 at 2.00, for 82.00. Most tests build the screen with open, passing
 * the extras its callers pass, and differ only in the intent action. That action decides whether
 * the screen confirms, deletes, revokes or settles. Each test acts through the screen's buttons
 * and dialogs, then checks the server's view of the order through Session.lines or the order
 * service.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderLog;
import com.pelvato.Seller.R;
import com.pelvato.Seller.model.OrderItem;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;

/** The order screen: confirming goods, revoking lines and the order, settling, its operation log. */
@RunWith(RobolectricTestRunner.class)
public class OrderLogTest {
    /**
     * The order created in setup; its id goes to the screen and is compared with the cashier's
     * extras.
     */
    UnifiedOrderDTO order;

    @Before
    public void tableFiveOrders() {
        Session.login();
        order = Session.order(5, "红烧肉", 38.0, 2, "米饭", 2.0, 3);
    }

    /** The order screen for an action, started as the unpaid list or the number entry start it. */
    private ActivityOrderLog open(String action) {
        // Built directly rather than through Session.launch, so the extras can carry the order
        // number and the order id, the id narrowed to int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderLog.class);
        intent.setAction("android.intent.action." + action);
        intent.putExtra("intent_order_number", 5);
        intent.putExtra("unifiedOrderId", (int) order.getId().longValue());
        intent.putExtra("intent_title", "收款");
        ActivityOrderLog log = Robolectric.buildActivity(ActivityOrderLog.class, intent).setup().get();
        // Returns only once the list has an adapter, so callers can read rows straight away.
        Await.until(() -> ((ListView) log.findViewById(R.id.listView1)).getAdapter() != null);
        return log;
    }

    private static View row(ActivityOrderLog log, int position) {
        ListView list = (ListView) log.findViewById(R.id.listView1);
        // Builds the row view fresh from the adapter, so its checkbox and texts show the adapter's
        // data at the time of the call.
        return list.getAdapter().getView(position, null, list);
    }

    private static String total(ActivityOrderLog log) {
        return ((TextView) log.findViewById(R.id.count)).getText().toString();
    }

    private static void confirmDialog() {
        // Presses confirm on whichever dialog opened last; callers use it right after the click
        // that opens a confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void confirmingTheCheckedGoods() {
        ActivityOrderLog log = Session.launch("COMFIRM_ORDER", "核准", ActivityOrderLog.class);
        ((EditText) log.findViewById(R.id.edit_table_number)).setText("5");
        log.findViewById(R.id.find).performClick();
        ListView list = (ListView) log.findViewById(R.id.listView1);
        // Three rows for the two lines; as the other tests show, position 1 holds the first line
        // and position 2 the second.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ((CheckBox) row(log, 1).findViewById(R.id.order_goods_check)).setChecked(true);
        log.findViewById(R.id.confirm_button).performClick();
        confirmDialog();
        // The confirmed line leaves the list, so two rows remain.
        Await.until(() -> list.getAdapter().getCount() == 2);

        List<UnifiedOrderDetailDTO> lines = Session.lines(5);
        // The checked first line now has status 2; the second, left unchecked, keeps status 1, the
        // status confirmAll looks for.
        assertEquals(Integer.valueOf(2), lines.get(0).getStatus());
        assertEquals(Integer.valueOf(1), lines.get(1).getStatus());
    }

    @Test
    public void totalCountsAddedLinesLessTakenBackAndNotRevoked() {
        // Every line is confirmed first, so settling is not held back by unconfirmed goods.
        Session.confirmAll(5);
        UnifiedOrderService orders = Session.service(UnifiedOrderService.class);
        UnifiedOrderDetailDTO back = new UnifiedOrderDetailDTO();
        back.setGoodsId(1L);
        back.setGoodsName("红烧肉");
        back.setPrice(38.0);
        back.setQuantity(1);
        // Operate type 1 takes one 红烧肉 back; the same DTO is then sent again with type 0 and
        // quantity 2 to add two more.
        back.setOperateType(1);
        orders.operateOrderDetail(order.getId(), back);
        back.setOperateType(0);
        back.setQuantity(2);
        orders.operateOrderDetail(order.getId(), back);
        // Index 3 is the fourth line on the server, the two just added; once revoked with a reason
        // it stays listed but leaves the total.
        orders.revokeOrderDetail(Session.lines(5).get(3).getId(), "客人不要了");

        ActivityOrderLog log = open("SETTLE_ORDER");
        // 38 x 2 + 2 x 3 - 38 x 1, the revoked two not counted
        Await.until(() -> total(log).equals("合计: ￥44.00"));
        ListView list = (ListView) log.findViewById(R.id.listView1);
        // The revoked line is the list's last row and has status 3.
        assertEquals(3, ((OrderItem) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).detail.getStatus().intValue());
    }

    @Test
    public void deletingAnUnconfirmedLineLeavesTheTotal() {
        ActivityOrderLog log = open("DELETE_GOODS_ORDER");
        // 82.00 is 38 x 2 plus 2 x 3.
        Await.until(() -> total(log).equals("合计: ￥82.00"));
        ListView list = (ListView) log.findViewById(R.id.listView1);
        // Tapping position 2, the 米饭 line, opens a reason dialog before the delete.
        list.performItemClick(row(log, 2), 2, 2);
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_area)).setText("上错了");
        reason.findViewById(R.id.btn_confirm).performClick();
        // 76.00 is 82.00 less the 6.00 of the deleted line; on the server the line keeps the
        // reason as its remark and gets status 3.
        Await.until(() -> total(log).equals("合计: ￥76.00"));
        assertEquals("上错了", Session.lines(5).get(1).getRemark());
        assertEquals(Integer.valueOf(3), Session.lines(5).get(1).getStatus());
    }

    @Test
    public void revokingTheOrderClosesIt() {
        ActivityOrderLog log = open("REVOKE_ORDER");
        // A non-empty total shows the order has loaded, so the button acts on it.
        Await.until(() -> total(log).length() > 0);
        log.findViewById(R.id.confirm_button).performClick();
        confirmDialog();
        Await.until(log::isFinishing);
        // The order was the only unpaid one, so revoking it leaves the unpaid list empty.
        assertTrue(Session.service(UnifiedOrderService.class).getUnpaidOrderList(null, 1, 20).isEmpty());
    }

    @Test
    public void settlingWaitsForConfirmationThenTakesTheGoodsToTheCashier() {
        ActivityOrderLog log = open("SETTLE_ORDER");
        Await.until(() -> total(log).length() > 0);
        log.findViewById(R.id.confirm_button).performClick();
        // While any line is unconfirmed, settling shows this dialog and starts nothing.
        assertEquals("还有未核准的商品，请核准后再提交收款",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_describe)).getText().toString());
        assertNull(shadowOf(log).getNextStartedActivity());

        Session.confirmAll(5);
        // A new screen is opened after confirming, so it loads the order with its lines already
        // confirmed.
        ActivityOrderLog again = open("SETTLE_ORDER");
        Await.until(() -> total(again).length() > 0);
        again.findViewById(R.id.confirm_button).performClick();
        Await.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(again).getNextStartedActivity();
        assertEquals("com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2", cashier.getComponent().getClassName());
        // The cashier gets a list of order ids starting with this order, and the two lines to
        // charge.
        assertEquals(order.getId(), ((ArrayList) cashier.getSerializableExtra("order_ids")).get(0));
        assertEquals(2, ((ArrayList) cashier.getSerializableExtra("UnifiedOrderDetailDTO_goods_list")).size());
    }

    @Test
    public void operationLogOfTheOrder() {
        ActivityOrderLog log = open("SETTLE_ORDER");
        Await.until(() -> total(log).length() > 0);
        log.findViewById(R.id.detail).performClick();
        Intent desc = shadowOf(log).getNextStartedActivity();
        assertEquals("android.intent.action.OPERAT_DESC", desc.getAction());
        // The log button passes on the same order id the screen was given.
        assertEquals((int) order.getId().longValue(), desc.getIntExtra("unifiedOrderId", -1));
        // The operation log is the same activity class started with the OPERAT_DESC action; it
        // lists three entries and shows no toast.
        ActivityOrderLog operations = Robolectric.buildActivity(ActivityOrderLog.class, desc).setup().get();
        ListView list = (ListView) operations.findViewById(R.id.listView1);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(ShadowToast.getTextOfLatestToast() == null);
    }

    @Test
    public void printingThePreBillLocksTheButtonForThirtySeconds() {
        ActivityOrderLog log = open("SETTLE_ORDER");
        Await.until(() -> total(log).length() > 0);
        TextView print = (TextView) log.findViewById(R.id.print_button);
        print.performClick();
        Await.until(() -> "预结单已发送打印".equals(ShadowToast.getTextOfLatestToast()));
        // Printing disables the button and counts down once a second in its text: after 1 second
        // it reads 29, and after 30 more it is enabled again.
        assertTrue(!print.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新打印(29)", print.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(print.isEnabled());
    }
}
