/*
 * Walks the order flow end to end under Robolectric, starting from a login and a goods sync done
 * before each test. The flow enters an order number, picks goods, reviews them, edits quantity and
 * remark on the bill, submits it, then checks the order out so that its goods load into the
 * cashier. Each click that opens a screen is followed by a wait for the started intent, and the
 * new activity is then taken from Host, so each screen is in hand before it is driven. Results
 * returned by a screen are passed into the previous one by hand with receiveResult. A second test
 * checks that revoking under a number with no unpaid order shows a toast and opens nothing.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashRights;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderGoodsList;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderInputForderNumber;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderLookUpGoodList;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderWaitBill;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderWaitPay;
import com.pelvato.Seller.R;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;

import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

/** A number for a new order, goods picked and reviewed, the bill submitted; checked out, the order fills the cashier. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    /**
     * Runs before every test, so each test starts logged in and synced; the goods list in the
     * first test waits on that sync to have rows.
     */
    @Before
    public void goodsSynced() {
        Session.login();
        Session.goodsSynced();
    }

    /**
     * Opens the number entry screen for the given action, types the number and presses its button.
     * The answer can arrive later, so callers wait for a started intent or a toast instead of
     * asserting at once.
     */
    private static ActivityOrderInputForderNumber enter(String action, String number) {
        ActivityOrderInputForderNumber input = Session.launch(action, "开单", ActivityOrderInputForderNumber.class);
        ((EditText) input.findViewById(R.id.activity_order_input_for_order_number_edittext)).setText(number);
        input.findViewById(R.id.activity_order_input_for_order_number_button).performClick();
        return input;
    }

    @Test
    public void newOrderOfPickedGoods() {
        ActivityOrderInputForderNumber input = enter("CREATE_ORDER", "9");
        Await.until(() -> shadowOf(input).peekNextStartedActivity() != null);
        ActivityOrderGoodsList goods = (ActivityOrderGoodsList) Host.startNext();
        ListView list = ((PullToRefreshListView) goods.findViewById(R.id.activity_order_goods_list_listview)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the goods
        // count is read from the wrapped adapter, and the wait lasts until the goods have loaded.
        Await.until(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        // Positions in the wrapper count the header views first, so the first goods row sits at
        // getHeaderViewsCount(); the two clicks add one each of the first two goods.
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first, null, list).findViewById(R.id.separate_listitem_add_image).performClick();
        list.getAdapter().getView(first + 1, null, list).findViewById(R.id.separate_listitem_add_image).performClick();

        goods.findViewById(R.id.activity_order_goods_list_right_text).performClick();
        ActivityOrderLookUpGoodList picked = (ActivityOrderLookUpGoodList) Host.startNext();
        // The review shows the two goods just added, and its back button returns RESULT_OK to the
        // goods list.
        assertEquals(2, ((ListView) picked.findViewById(R.id.activity_order_goods_list_listview)).getAdapter().getCount());
        picked.findViewById(R.id.header_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picked).getResultCode());

        goods.findViewById(R.id.activity_order_goods_list_confirm).performClick();
        ActivityOrderWaitBill bill = (ActivityOrderWaitBill) Host.startNext();
        assertEquals("9", ((TextView) bill.findViewById(R.id.textViewBillNumber)).getText().toString());
        ListView lines = (ListView) bill.findViewById(R.id.listView);
        // A fresh view for the first bill line is built with no view to reuse, and its quantity
        // and remark areas open dialogs that edit that line.
        View line = lines.getAdapter().getView(0, null, lines);
        line.findViewById(R.id.layout_quantity).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.input_gift_coast)).setText("");
        quantity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("数量必须大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) quantity.findViewById(R.id.input_gift_coast)).setText("3");
        quantity.findViewById(R.id.btn_confirm).performClick();
        // With the first line at 3 and the second at 1, the bill counts 4 items, and its summary
        // text begins with 共4件.
        assertTrue(((TextView) bill.findViewById(R.id.textViewAmountOfGoods)).getText().toString().startsWith("共4件"));
        line.findViewById(R.id.layout_remark).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.input_area)).setText("少冰");
        remark.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list draws its rows again

        // back to the goods and on again: the bill keeps its count and remark
        bill.findViewById(R.id.header_back).performClick();
        // The bill's result does not reach the goods list by itself here, so it is passed in with
        // the bill's own intent, code and data before the bill is opened again.
        shadowOf(goods).receiveResult(bill.getIntent(), shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        goods.findViewById(R.id.activity_order_goods_list_confirm).performClick();
        ActivityOrderWaitBill again = (ActivityOrderWaitBill) Host.startNext();
        assertTrue(((TextView) again.findViewById(R.id.textViewAmountOfGoods)).getText().toString().startsWith("共4件"));

        // Submitting goes back to the number entry screen once saving is done, and the saved lines
        // for number 9 hold quantity 3 and the remark on the first line.
        again.findViewById(R.id.btnConfirmAdd).performClick();
        Await.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent back = shadowOf(again).getNextStartedActivity();
        assertEquals(ActivityOrderInputForderNumber.class.getName(), back.getComponent().getClassName());
        List<UnifiedOrderDetailDTO> saved = Session.lines(9);
        assertEquals(2, saved.size());
        assertEquals(Integer.valueOf(3), saved.get(0).getQuantity());
        assertEquals("少冰", saved.get(0).getRemark());

        // checked out from the unpaid orders, the order's goods fill the cashier's cart
        Session.confirmAll(9);
        ActivityOrderWaitPay pay = Session.launch("ORDER_CASH", "点单收银", ActivityOrderWaitPay.class);
        ListView orders = ((PullToRefreshListView) pay.findViewById(R.id.pull_refresh_order)).getRefreshableView();
        Await.until(() -> ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter().getCount() == 1);
        int order = orders.getHeaderViewsCount();
        ((CheckBox) orders.getAdapter().getView(order, null, orders).findViewById(R.id.cb_unpaid_order_checkbox)).setChecked(true);
        pay.findViewById(R.id.bt_order_check).performClick();
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // with goods on the device the cashier opens on its goods tab, beside the scanner with its beep
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityCashier_v2 cashier = (ActivityCashier_v2) Host.startNext();
        // The expected payable is the first line's price times 3 plus the second line's price
        // once; prices of 2.0 and 6.5, for instance, would give 12.5, shown after ￥ as formatted
        // by StringUtil.formatMoney.
        double total = saved.get(0).getPrice() * 3 + saved.get(1).getPrice();
        TextView payable = (TextView) cashier.findViewById(R.id.purchase_amount_text);
        Await.until(() -> payable.getText().toString().equals("￥" + StringUtil.formatMoney(total)));
        // The cart count is 4, the sum of the order's quantities 3 and 1.
        assertEquals("4", ((TextView) cashier.findViewById(R.id.cashier_cart_amount_text)).getText().toString());
        // the goods tab shows the order's counts, so a + there adds to them
        ListView shelf = (ListView) cashier.findViewById(R.id.listview);
        // One press of plus on the first shelf row takes the cart count from 4 to 5.
        shelf.getAdapter().getView(0, null, shelf).findViewById(R.id.goods_cashier_plus).performClick();
        assertEquals("5", ((TextView) cashier.findViewById(R.id.cashier_cart_amount_text)).getText().toString());
        // the cart's cash button collects as the cashier's own cash button does
        cashier.findViewById(R.id.cashier_cart_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_pay_cash).performClick();
        // Only the screen that is started is checked, and it has to be ActivityCashRights.
        assertEquals(ActivityCashRights.class.getName(), shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownNumberHasNoOrderToRevoke() {
        // Number 99 has no unpaid order, so the screen answers with a toast, which arrives later
        // and is waited for, and starts no activity.
        ActivityOrderInputForderNumber input = enter("REVOKE_ORDER", "99");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该编号没有未结账的订单", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when the screen started nothing.
        assertNull(shadowOf(input).getNextStartedActivity());
    }
}
