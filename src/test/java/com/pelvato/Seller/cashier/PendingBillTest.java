/*
 * Follows one bill from the cashier to the member and back. Number entry takes the member's
 * number, the cashier takes 10, submit pushes the bill and cancel withdraws it with a typed
 * reason. latestWith waits for each dialog by a view only that dialog has, so the push notice, the
 * reason prompt and the cancel notice are taken in turn. The receipt's status is read from the
 * server after the push and after the cancel.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.ActivityCashier;
import com.pelvato.Seller.Activitys.ActivityCashierBill;
import com.pelvato.Seller.Activitys.ActivityInputNumber;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

import java.util.List;

/** A bill pushed to the member waits for them; the seller cancels it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class PendingBillTest {

    /**
     * Polls until the newest dialog is showing and holds viewId, the view that separates a new
     * dialog from the one just dismissed.
     */
    private static Dialog latestWith(int viewId) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPushedBillWaitsAndIsCancelledWithItsReason() {
        Host.signIn();
        Host.registerSyncService();
        ActivityInputNumber entry = Host.launch(ActivityInputNumber.class, new Intent("android.intent.action.INPUT_NUMBER"));
        ((EditText) entry.findViewById(R.id.numberInput)).setText(CashierSession.MEMBER);
        entry.findViewById(R.id.next).performClick();
        // The cashier intent appears only once next's work has run, so the test waits for it
        // before launching.
        Await.until(() -> shadowOf(entry).peekNextStartedActivity() != null);
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("10");
        cashier.findViewById(R.id.btn_pay).performClick();
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class,
                CashierSaleTest.started(cashier, ActivityCashierBill.class));

        bill.findViewById(R.id.cash_bill_submit).performClick();
        Dialog pushed = latestWith(R.id.message_content);
        assertEquals("消息已推送, 请等待用户确认", ((TextView) pushed.findViewById(R.id.message_content)).getText().toString());
        pushed.findViewById(R.id.btn_ok).performClick();
        List mine = CashierSession.service(AppReceiptsOrderService.class).getMyReceiptsOrderList(null, 1, 20);
        // The pushed bill is taken as the newest on the seller's first page of 20 receipts, and
        // its status is asserted as 1.
        ReceiptsOrderDTO waiting = (ReceiptsOrderDTO) mine.get(0);
        assertEquals(1, waiting.getStatus().intValue());

        bill.findViewById(R.id.cash_bill_cancel).performClick();
        Dialog reason = latestWith(R.id.input_area);
        ((EditText) reason.findViewById(R.id.input_area)).setText("顾客不要了");
        // Confirming the prompt cancels the bill with the typed reason.
        reason.findViewById(R.id.btn_confirm).performClick();
        Dialog cancelled = latestWith(R.id.message_content);
        assertEquals("订单取消成功", ((TextView) cancelled.findViewById(R.id.message_content)).getText().toString());
        cancelled.findViewById(R.id.btn_ok).performClick();

        // Dismissing the cancel notice finishes the bill screen with RESULT_OK, and the server
        // then reports status 126 for the same receipt.
        assertTrue(bill.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        assertEquals(126, CashierSession.service(AppReceiptsOrderService.class).getReceiptsOrderById(waiting.getId())
                .getStatus().intValue());
    }
}
