/*
 * Checks three record screens against the service the signed-in seller talks to. Receipts created
 * through sale() show up in one member's receipt list and in the unfinished list, and the mall
 * order list empties once a type is picked from its title popup. Each test signs in through
 * login(), then starts the screen with an Intent carrying what its caller would send. It waits on
 * Await.until for the list rows, then follows the next started activity with
 * CashierSaleTest.started or shadowOf. The receipts a test creates are what that test's later row
 * counts expect.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityCashDone;
import com.pelvato.Seller.Activitys.ActivityCashRecordListByOne;
import com.pelvato.Seller.Activitys.ActivityMallBillList;
import com.pelvato.Seller.Activitys.ActivityUnFinish;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;
import com.x.mymall.store.contract.service.SellerStoreService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

/** One member's receipts, the unfinished receipts and the mall orders by type. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    Application app;

    @Before
    public void login() {
        Host.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Creates a receipt for the seed member through the receipts service, using one amount for
     * receivable, total and paid, so a list showing it can be checked against that single number.
     * authMethod decides which list the receipt lands in: the tests below expect 0 in the member's
     * list and 3 in the unfinished one. Payment type is always 1.
     */
    private static ReceiptsOrderDTO sale(double amount, int authMethod) {
        ReceiptsOrderSubmitDTO submit = new ReceiptsOrderSubmitDTO();
        submit.setAuthMethod((byte) authMethod);
        submit.setPaymentType((byte) 1);
        submit.setCustomerPhoneNumberOrIdNumber(CashierSession.MEMBER);
        submit.setReceivableAmount(amount);
        submit.setTotalAmount(amount);
        submit.setPaymentAmount(amount);
        return CashierSession.service(AppReceiptsOrderService.class).createReceipts(submit, null);
    }

    /**
     * Counts only the adapter's own rows: with one header and one footer around two receipts,
     * getCount() is 4 and this returns 4 - 1 - 1 = 2. Before an adapter is set it returns -1,
     * which no wait below asks for, so a wait cannot pass before the list loads.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aMembersReceiptsListWithTheirTotalAndOpenOnTheReceiptScreen() {
        sale(12, 0);
        sale(8, 0);
        // The receipt list is filtered by the member's customer id, so the id is read from the
        // store service rather than assumed.
        Long member = CashierSession.service(SellerStoreService.class).getCustomerAssetInfoInStore(CashierSession.MEMBER, null)
                .getCustomerId();
        // as the member's detail opens it
        Intent intent = new Intent(app, ActivityCashRecordListByOne.class);
        intent.putExtra("intent_customer_id", member);
        // The caller hands the total in, and the screen shows it with two decimals: 12 + 8 from
        // the two sales above gives 20.00.
        intent.putExtra("intent_customer_total", 20.0);
        ActivityCashRecordListByOne screen = Host.launch(ActivityCashRecordListByOne.class, intent);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.order_list)).getRefreshableView();
        Await.until(() -> rows(list) == 2);
        assertEquals("消费合计: 20.00元", CashierSaleTest.text(screen, R.id.pay_total_text));

        // The position is offset by the header count so the click lands on the first data row; the
        // expected 8.0 means that row is the later sale.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent toReceipt = CashierSaleTest.started(screen, ActivityCashDone.class);
        assertEquals(8.0, ((ReceiptsOrderDTO) toReceipt.getSerializableExtra(ReceiptsOrderDTO.class.getName()))
                .getReceivableAmount(), 0.001);
    }

    @Test
    public void aReceiptWaitingForTheMemberIsUnfinished() {
        sale(5, 0);
        // Only this receipt made with auth method 3 is expected in the unfinished list, not the
        // 5.0 one made with 0, and its id is matched after the click.
        ReceiptsOrderDTO waiting = sale(9, 3);
        ActivityUnFinish screen = Host.launch(ActivityUnFinish.class, new Intent(app, ActivityUnFinish.class));
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lvUnFinish)).getRefreshableView();
        Await.until(() -> rows(list) == 1);

        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent toReceipt = shadowOf(screen).getNextStartedActivity();
        assertEquals("未完成的订单", toReceipt.getStringExtra("title"));
        assertEquals(waiting.getId(), ((ReceiptsOrderDTO) toReceipt.getSerializableExtra(ReceiptsOrderDTO.class.getName())).getId());
    }

    @Test
    public void theMallOrdersAreFilteredByTheTypePickedFromTheTitle() {
        Intent launch = new Intent("android.intent.action.MALL_BILL");
        ActivityMallBillList screen = Host.launch(ActivityMallBillList.class, launch);
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.bill_listview)).getRefreshableView();
        // The mall order list shows one row before any type is picked.
        Await.until(() -> rows(list) == 1);

        // Tapping the title opens the type popup, and Robolectric records it, so the latest popup
        // window is the one just shown.
        screen.findViewById(R.id.header_title).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView().findViewById(R.id.data_list);
        types.performItemClick(null, 3, 1L);   // 充值订单
        // The empty layout turning visible is the only sign checked that the filtered list has no
        // rows.
        Await.until(() -> screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
