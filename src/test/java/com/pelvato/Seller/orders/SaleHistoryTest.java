/*
 * Places two stored-value card orders on the server, then opens the sales history from the charge
 * menu. The history shows one row per operator with totals, and a summary line that matches that
 * row. Both orders are placed by the logged-in seller, so they fold into one row. A search by a
 * phone with no sales then empties the list.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityInChargeMain;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivitySaleHistory;
import com.pelvato.Seller.R;
import com.x.mymall.mall.contract.dto.EmployeeExpenseCardOrderDTO;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.service.MallGoodsService;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.Await;
import testutil.Host;

/** Today's card sales per operator with the summary, shown on opening the sales history from the charge menu, and a search that finds none. */
@RunWith(RobolectricTestRunner.class)
public class SaleHistoryTest {

    @Test
    public void todaysSalesAndSummary() {
        Session.login();
        UnifiedOrderService orders = Session.service(UnifiedOrderService.class);
        // Index 1 is the second card the seller sells; each order passes a verify code requested
        // for its amount, 480 and 960.
        MallGoodsDTO card = (MallGoodsDTO) Session.service(MallGoodsService.class).getPrepaidCardInSellerByStoreId(null).get(1);
        orders.createExpenseCardOrder(card.getId(), 1, "13911110000", 1, Session.codeFor("13911110000", 480), null);
        orders.createExpenseCardOrder(card.getId(), 2, "13922220000", 2, Session.codeFor("13922220000", 960), null);

        Session.launch("CHARGE", "充值", ActivityInChargeMain.class).findViewById(R.id.header_right).performClick();
        ActivitySaleHistory screen = (ActivitySaleHistory) Host.startNext();
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_sale_history);
        ListView list = pull.getRefreshableView();
        TextView summary = (TextView) screen.findViewById(R.id.tv_seller_summary);
        // Waits for one data row and a non-empty summary before reading either, and the pull must
        // have stopped refreshing.
        Await.until(() -> rows(list) == 1 && summary.getText().length() > 0);
        assertFalse(pull.isRefreshing());

        EmployeeExpenseCardOrderDTO row = (EmployeeExpenseCardOrderDTO) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("演示店长", row.getOperatorName());
        // 1440 is 480 plus 960; 480 of it counts as cash.
        assertEquals(1440.0, row.getTotalAmount(), 0.001);
        assertEquals(480.0, row.getCashAmount(), 0.001);
        assertEquals("销售合计 : 1440.00元, 其中现金 : 480.00元", summary.getText().toString());

        ((EditText) screen.findViewById(R.id.et_search)).setText("13800009999");
        screen.findViewById(R.id.btn_sale_search).performClick();
        // A phone with no sales leaves no data rows.
        Await.until(() -> rows(list) == 0);
    }

    /**
     * Counts data rows only, leaving out the pull-to-refresh header.
     */
    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
