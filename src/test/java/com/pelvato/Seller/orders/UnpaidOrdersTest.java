/*
 * Drives the waiting-payment screen in the two modes its launch action names. In "ORDER_CASH" the
 * seller ticks orders and checks them out as one. "SETTLE_ORDER" hides the check button and opens
 * the tapped order's log. Each test starts from a signed-in session with two confirmed orders.
 * Rows load off the main thread, so every check on the list first waits through Await.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderLog;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderWaitPay;
import com.pelvato.Seller.R;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

/** The unpaid orders, merged into one checkout, and the settle list opening an order. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrdersTest {
    UnifiedOrderDTO three;
    UnifiedOrderDTO seven;

    @Before
    public void twoConfirmedOrders() {
        Session.login();
        three = Session.order(3, "啤酒", 8.0, 2, "花生", 6.0, 1);
        seven = Session.order(7, "啤酒", 8.0, 4);
        Session.confirmAll(3);
        Session.confirmAll(7);
    }

    private static ListView list(ActivityOrderWaitPay screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_order)).getRefreshableView();
    }

    /**
     * The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, so the wrapped
     * adapter's count is the number of orders without the header rows.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void mergingTwoOrdersChecksThemOutTogether() {
        ActivityOrderWaitPay screen = Session.launch("ORDER_CASH", "点单收银", ActivityOrderWaitPay.class);
        ListView list = list(screen);
        Await.until(() -> rows(list) == 2);
        for (int i = 0; i < 2; i++) {
            // List positions count the headers first, so the first order sits at
            // getHeaderViewsCount(), not at zero.
            int row = list.getHeaderViewsCount() + i;
            ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.cb_unpaid_order_checkbox)).setChecked(true);
        }
        screen.findViewById(R.id.bt_order_check).performClick();
        // The check button asks first; the latest dialog's confirm button is the tap that leads on
        // to the next activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still gets it.
        Await.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent cashier = shadowOf(screen).getNextStartedActivity();
        // The same goods from both orders come out as one line: 啤酒 was given 2 and 4 in the two
        // orders, the first line holds 6, and 花生 makes the second line.
        ArrayList goods = (ArrayList) cashier.getSerializableExtra("UnifiedOrderDetailDTO_goods_list");
        assertEquals(2, ((ArrayList) cashier.getSerializableExtra("order_ids")).size());
        assertEquals(2, goods.size());
        assertEquals(Integer.valueOf(6), ((UnifiedOrderDetailDTO) goods.get(0)).getQuantity());
        // Both orders leave the unpaid list once they are checked out together.
        assertTrue(Session.service(UnifiedOrderService.class).getUnpaidOrderList(null, 1, 20).isEmpty());
    }

    @Test
    public void settleListOpensTheTappedOrder() {
        ActivityOrderWaitPay screen = Session.launch("SETTLE_ORDER", "结账", ActivityOrderWaitPay.class);
        // Settle mode shows no check button, even before any rows load.
        assertEquals(View.GONE, screen.findViewById(R.id.bt_order_check).getVisibility());
        ListView list = list(screen);
        Await.until(() -> rows(list) == 2);
        // This is the second order row, which the last assertion expects to be the order kept in
        // seven.
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);

        ActivityOrderLog log = (ActivityOrderLog) Host.startNext();
        assertEquals("android.intent.action.SETTLE_ORDER", log.getIntent().getAction());
        // The id arrives as an int extra, so the DTO's Long id is narrowed to compare, and -1
        // means the extra is missing.
        assertEquals((int) seven.getId().longValue(), log.getIntent().getIntExtra("unifiedOrderId", -1));
    }
}
