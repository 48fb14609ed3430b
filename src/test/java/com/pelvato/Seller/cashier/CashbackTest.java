/*
 * Runs a batch cashback for a member and checks that it lands in the cashback records. A sale is
 * first created straight through the receipts service so the member has a trade today. The
 * cashback home is filled with a today-to-today range, a minimum count of 1 and a cashback of 5,
 * submitted, and the two dialogs that follow are answered in order. The records screen started
 * from the home must then list exactly one row worth 5.0. A second test checks that the header
 * action starts the records screen.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityCashHome;
import com.pelvato.Seller.Activitys.ActivityCashRecord;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

/** Batch cashback to the members matching the form, then its record in the cashback list. */
@RunWith(RobolectricTestRunner.class)
public class CashbackTest {

    /**
     * Polls until the newest dialog is showing and holds the given view; the view id tells the
     * confirmation dialog from the result dialog that replaces it, since both appear after
     * asynchronous work.
     */
    private static Dialog latestWith(int viewId) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void membersWithATradeGetTheCashbackWhichTheRecordsList() {
        Host.signIn();
        ReceiptsOrderSubmitDTO sale = new ReceiptsOrderSubmitDTO();
        sale.setAuthMethod((byte) 0);
        sale.setPaymentType((byte) 1);
        sale.setCustomerPhoneNumberOrIdNumber(CashierSession.MEMBER);
        sale.setReceivableAmount(30.0);
        sale.setTotalAmount(30.0);
        sale.setPaymentAmount(30.0);
        // Created through the service, not the UI, so the member has exactly one trade of 30.0
        // inside today's range.
        CashierSession.service(AppReceiptsOrderService.class).createReceipts(sale, null);
        // as the member's detail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCashHome.class);
        intent.putExtra("phone", CashierSession.MEMBER);
        ActivityCashHome home = Host.launch(ActivityCashHome.class, intent);

        for (int day : new int[] {R.id.fragment_cash_form_startdate, R.id.fragment_cash_form_enddate}) {   // today to today
            // Accepting each picker at its default date sets both ends of the range to today.
            home.findViewById(day).performClick();
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((EditText) home.findViewById(R.id.fragment_cash_form_amount_tv_count)).setText("1");
        ((EditText) home.findViewById(R.id.fragment_cash_form_cashback_tv_count)).setText("5");
        // With the range and the two counts filled, submitting asks how many members match.
        home.findViewById(R.id.fragment_cash_form_button).performClick();
        Dialog confirm = latestWith(R.id.tv_describe);
        // Only the prefix is checked: one member, the one with the sale above, matches the form.
        assertTrue(((TextView) confirm.findViewById(R.id.tv_describe)).getText().toString().startsWith("共有1位"));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The result dialog is picked by its btn_two view, and its confirm button is the one that
        // opens the records.
        latestWith(R.id.btn_two).findViewById(R.id.btn_confirm).performClick();   // 查看返现记录

        // The records screen is launched with the intent the home started after the last dialog.
        ActivityCashRecord records = Host.launch(ActivityCashRecord.class, shadowOf(home).getNextStartedActivity());
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The pull-to-refresh list counts header and footer views in its adapter, so they are
        // subtracted; the test waits for exactly one data row.
        Await.until(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first data row sits after the headers; everything but digits and dots is stripped
        // from its amount, so a label that carries 5.00 with any prefix or unit parses as 5.0.
        assertEquals(5.0, Double.parseDouble(((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.tv_cash_money)).getText().toString().replaceAll("[^0-9.]", "")), 0.001);
    }

    @Test
    public void theRecordsActionOfTheHomeOpensTheRecords() {
        Host.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCashHome.class);
        intent.putExtra("phone", CashierSession.MEMBER);
        ActivityCashHome home = Host.launch(ActivityCashHome.class, intent);
        home.findViewById(R.id.header_action).performClick();

        // The header action of the cashback home starts the records screen directly.
        assertEquals(ActivityCashRecord.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
