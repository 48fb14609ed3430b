/*
 * Covers the sales ledger reached from the number entry screen: filtering by date, finding a sale
 * to refund, and cancelling or refunding from the receipt screen. @Before creates a 12.0 sale for
 * the seed member through the service, stores it locally as the bill would, and opens the ledger
 * from the entry screen's today button. The date helper drives the pickers and runs the main
 * looper so each pick is applied before the next step. waitingSnapshot adds a second, unpaid sale
 * and replaces the sale field with it, so later server calls in a test act on that waiting sale,
 * not the @Before one.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityCashDone;
import com.pelvato.Seller.Activitys.ActivityInputNumber;
import com.pelvato.Seller.Activitys.ActivityRefund;
import com.pelvato.Seller.Activitys.ActivityTodayCashier;
import com.pelvato.Seller.Activitys.CashierData;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

import java.util.Calendar;

/** The sales ledger by date, finding a sale to refund, and its refund on the receipt screen. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {
    /**
     * Used as the context for the local store and for CashierData.
     */
    Application app;
    ReceiptsOrderDTO sale;
    ActivityTodayCashier ledger;

    @Before
    public void aSaleOfTheMemberToday() {
        Host.signIn();
        Host.registerSyncService();
        app = RuntimeEnvironment.getApplication();
        ReceiptsOrderSubmitDTO submit = new ReceiptsOrderSubmitDTO();
        submit.setAuthMethod((byte) 0);
        submit.setPaymentType((byte) 1);
        submit.setCustomerPhoneNumberOrIdNumber(CashierSession.MEMBER);
        submit.setReceivableAmount(12.0);
        submit.setTotalAmount(12.0);
        submit.setPaymentAmount(12.0);
        // Created through the service so the ledger has exactly one sale for today.
        sale = CashierSession.service(AppReceiptsOrderService.class).createReceipts(submit, null);
        // kept in the ledger as the bill keeps a paid receipt
        new CashierData().updateOrder(sale, app);
        ActivityInputNumber entry = Host.launch(ActivityInputNumber.class, new Intent("android.intent.action.INPUT_NUMBER"));
        entry.findViewById(R.id.todayPayment).performClick();
        // The ledger is launched with the intent the today button started.
        ledger = Host.launch(ActivityTodayCashier.class, shadowOf(entry).getNextStartedActivity());
    }

    private static int rows(ListView list) {
        // Header and footer views of the pull-to-refresh list are counted by the adapter, so they
        // are taken off to count data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Picks the date on the picker the date field opens. */
    private void pick(int field, Calendar day) {
        ledger.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker to the given day before accepting it, unlike accepting the default.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper by the date change, so the field holds the date
        // before the query is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void thePickedRangeIsTheOneQueried() {
        ListView list = ((PullToRefreshListView) ledger.findViewById(R.id.lv_order)).getRefreshableView();
        // The default range already lists the one sale made today.
        assertEquals(1, rows(list));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pick(R.id.et_start_date, yesterday);
        // Yesterday to yesterday excludes today's sale, so the query returns no rows and the count
        // reads 0.
        pick(R.id.et_end_date, yesterday);
        ledger.findViewById(R.id.btn_query).performClick();
        assertEquals(0, rows(list));
        assertEquals("销售笔数: 0", CashierSaleTest.text(ledger, R.id.tv_order_sum));

        // Moving only the end to today makes the range yesterday to today, which includes the sale
        // again.
        pick(R.id.et_end_date, Calendar.getInstance());
        ledger.findViewById(R.id.btn_query).performClick();
        assertEquals(1, rows(list));
        assertEquals("销售笔数: 1", CashierSaleTest.text(ledger, R.id.tv_order_sum));
    }

    /** Taps the receipt's cancel or refund button, gives the reason, and closes the message that follows, returning it. */
    private static String withReason(ActivityCashDone receipt, String text) {
        // The same button cancels or refunds, depending on the receipt's state; the refund test
        // waits for its 退款 label.
        receipt.findViewById(R.id.cancelButton).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.input_area)).setText(text);
        reason.findViewById(R.id.btn_confirm).performClick();
        // The server's answer arrives after the reason is confirmed, so the test waits for a
        // showing dialog with a message.
        Await.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_content) != null);
        Dialog message = ShadowDialog.getLatestDialog();
        String shown = ((TextView) message.findViewById(R.id.message_content)).getText().toString();
        // The message is dismissed before its text is returned so the receipt screen can go on.
        message.findViewById(R.id.btn_ok).performClick();
        return shown;
    }

    @Test
    public void aSaleFoundByPhoneIsRefundedFromItsReceipt() {
        ledger.findViewById(R.id.btn_refund).performClick();
        ActivityRefund refund = Host.launch(ActivityRefund.class, shadowOf(ledger).getNextStartedActivity());
        ((EditText) refund.findViewById(R.id.searchInput)).setText(CashierSession.MEMBER.substring(0, 7));
        ListView found = (ListView) refund.findViewById(R.id.lv);
        Await.until(() -> found.getAdapter().getCount() == 1);
        // Position 0 is the single match; this plain list has no header rows to skip.
        found.performItemClick(null, 0, 0);

        ActivityCashDone receipt = Host.launch(ActivityCashDone.class, shadowOf(refund).getNextStartedActivity());
        // Waits until the receipt has loaded as a paid sale, shown by the refund label on its
        // button.
        Await.until(() -> "退款".equals(CashierSaleTest.text(receipt, R.id.cancelButton)));
        assertEquals("退款成功", withReason(receipt, "顾客退货"));

        Await.until(() -> "已退款".equals(CashierSaleTest.text(receipt, R.id.status)));
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());
        // The refund shows on the server: the sale's status becomes 127.
        assertEquals(127, CashierSession.service(AppReceiptsOrderService.class).getReceiptsOrderById(sale.getId())
                .getStatus().intValue());
        TradeRecord local = new LocalDataStore(app).findOrderByOrderId(sale.getId());
        // The local record is updated to the same status 127 as the server's.
        assertEquals(127, local.getOrderStatus().intValue());
    }

    /** A receipt waiting for the member, kept as the bill keeps one it pushed, opened from the ledger's snapshot. */
    private ActivityCashDone waitingSnapshot() {
        ReceiptsOrderSubmitDTO submit = new ReceiptsOrderSubmitDTO();
        // Created with this auth method and only a receivable amount, this sale is left unpaid,
        // waiting for the member.
        submit.setAuthMethod((byte) 3);
        submit.setPaymentType((byte) 1);
        submit.setCustomerPhoneNumberOrIdNumber(CashierSession.MEMBER);
        submit.setReceivableAmount(9.0);
        sale = CashierSession.service(AppReceiptsOrderService.class).createReceipts(submit, null);
        // Stored locally as well, so the ledger lists it next to the @Before sale.
        new CashierData().updateOrder(sale, app);
        pick(R.id.et_start_date, Calendar.getInstance());
        pick(R.id.et_end_date, Calendar.getInstance());
        // Today to today, so both of today's sales are queried.
        ledger.findViewById(R.id.btn_query).performClick();
        ListView list = ((PullToRefreshListView) ledger.findViewById(R.id.lv_order)).getRefreshableView();
        // Clicks the first data row after the headers, which the wait below requires to be the
        // waiting sale.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);

        ActivityCashDone receipt = Host.launch(ActivityCashDone.class, shadowOf(ledger).getNextStartedActivity());
        // The receipt is ready once its status reads 待支付, waiting for payment.
        Await.until(() -> "待支付".equals(CashierSaleTest.text(receipt, R.id.status)));
        return receipt;
    }

    @Test
    public void aWaitingSaleIsCancelledFromItsSnapshot() {
        ActivityCashDone receipt = waitingSnapshot();
        // Cancelling a waiting sale succeeds on the server.
        assertEquals("订单取消成功", withReason(receipt, "顾客不要了"));

        Await.until(() -> "已取消".equals(CashierSaleTest.text(receipt, R.id.status)));
        // Once cancelled, the receipt no longer offers its cancel button.
        assertEquals(View.GONE, receipt.findViewById(R.id.cancelButton).getVisibility());
    }

    @Test
    public void aCancelTheServerRefusesShowsItsReasonAndKeepsTheReceipt() {
        ActivityCashDone receipt = waitingSnapshot();
        // The server cancels the waiting sale first, so the screen's own cancel meets a sale whose
        // state has already changed.
        CashierSession.service(AppReceiptsOrderService.class).cancelReceiptsOrder(sale.getId(), "会员已拒绝");

        assertEquals("订单状态已变更", withReason(receipt, "顾客不要了"));
        // The receipt keeps showing the status it had, since the refused cancel does not update
        // it.
        assertEquals("待支付", CashierSaleTest.text(receipt, R.id.status));
        // A refused cancel leaves the result as cancelled, so the ledger is not told of a change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(receipt).getResultCode());
    }
}
