/*
 * Covers quick pay, which shows a payment code and waits while the server receipt is pending. The
 * first test keys 12.5 on the amount pad and checks the amount passed on and shown. It then pays
 * the pending receipt through the service and hands quick pay's result back to the pad, which
 * clears its display. The second test starts quick pay from cashier v2 with a keyed 9 and checks
 * that the payment leads to the success screen carrying the receipt.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvato.Seller.Activitys.ActivityInputPad;
import com.pelvato.Seller.Activitys.ActivityPaySuccess;
import com.pelvato.Seller.Activitys.ActivityProcessPay;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.R;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

import java.util.List;

/** The quick amount pad hands its amount to quick pay; quick pay shows a code and waits for the payment. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

    @Test
    public void theKeyedAmountIsShownForPayingByCodeAndTheReturnClearsIt() {
        Host.signIn();
        ActivityInputPad pad = Host.launch(ActivityInputPad.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityInputPad.class));
        // 1, 2, dot and 5 key the amount 12.5.
        pad.findViewById(R.id.button_1).performClick();
        pad.findViewById(R.id.button_2).performClick();
        pad.findViewById(R.id.button_dot).performClick();
        pad.findViewById(R.id.button_5).performClick();
        pad.findViewById(R.id.button_pay).performClick();

        Intent toPay = CashierSaleTest.started(pad, ActivityProcessPay.class);
        // The amount is passed as the keyed string under money_on_the_way, while quick pay shows
        // it with two decimals.
        assertEquals("12.5", toPay.getStringExtra("money_on_the_way"));
        ActivityProcessPay pay = Host.launch(ActivityProcessPay.class, toPay);
        // The test waits for the code image before reading the receipt list.
        Await.until(() -> ((ImageView) pay.findViewById(R.id.img_qrcode)).getDrawable() != null);
        assertEquals("12.50", CashierSaleTest.text(pay, R.id.text_amount));
        AppReceiptsOrderService receipts = CashierSession.service(AppReceiptsOrderService.class);
        // Lists the seller's receipts with the byte 1 argument, first page of 20, and takes the
        // newest.
        ReceiptsOrderDTO waiting = (ReceiptsOrderDTO) receipts.getMyReceiptsOrderList((byte) 1, 1, 20).get(0);
        assertEquals(12.5, waiting.getReceivableAmount(), 0.001);
        // the member pays it, and quick pay returns to the pad
        receipts.changeReceiptsOrderAuthMethod(waiting.getId(), 0L, null);
        Await.until(pay::isFinishing);
        // The pad's result is delivered by hand, with the intent it started and quick pay's result
        // code and intent. The pad then resets its display to 0.
        shadowOf(pad).receiveResult(toPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("0", CashierSaleTest.text(pad, R.id.input_text_display));
    }

    @Test
    public void aMemberPaysTheShownCodeAndTheSuccessScreenFollows() {
        Host.signIn();
        Host.registerSyncService();
        Application app = RuntimeEnvironment.getApplication();
        ActivityCashier_v2 cashier = Host.launch(ActivityCashier_v2.class, new Intent(app, ActivityCashier_v2.class));
        ((EditText) cashier.findViewById(R.id.et_phone_no)).setText(CashierSession.MEMBER);
        cashier.findViewById(R.id.pos_key9).performClick();
        // Key 9 then pos_pay goes straight to quick pay, where pos_charge would open the rights
        // screen.
        cashier.findViewById(R.id.pos_pay).performClick();
        ActivityProcessPay pay = Host.launch(ActivityProcessPay.class, shadowOf(cashier).getNextStartedActivity());
        Await.until(() -> ((ImageView) pay.findViewById(R.id.img_qrcode)).getDrawable() != null);

        // the member pays the waiting receipt from their app
        AppReceiptsOrderService receipts = CashierSession.service(AppReceiptsOrderService.class);
        List mine = receipts.getMyReceiptsOrderList((byte) 1, 1, 20);
        ReceiptsOrderDTO waiting = (ReceiptsOrderDTO) mine.get(0);
        assertEquals(9.0, waiting.getReceivableAmount(), 0.001);
        receipts.changeReceiptsOrderAuthMethod(waiting.getId(), 0L, null);

        // Once it sees the payment, quick pay starts the success screen with the receipt under the
        // DTO's class name and sets RESULT_OK for its caller.
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toSuccess = shadowOf(pay).getNextStartedActivity();
        assertEquals(ActivityPaySuccess.class.getName(), toSuccess.getComponent().getClassName());
        assertNotNull(toSuccess.getSerializableExtra(ReceiptsOrderDTO.class.getName()));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
