/*
 * Takes a member payment through cashier v2. The member's number and a keyed 25 go to the rights
 * screen, whose submit asks for the member's SMS code, and the confirmed payment opens the success
 * screen. Each next screen is launched from the intent the previous one started, after waiting for
 * it. The final checks read the amount shown, the card balance on the server and the sale count in
 * the device ledger.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelvato.Seller.Activitys.ActivityPaySuccess;
import com.pelvato.Seller.Activitys.ActivityTodayCashier;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashRights;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.R;
import com.x.mymall.store.contract.service.SellerStoreService;

import mymall.server.MymallServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

/** An amount keyed on cashier v2 is collected from the member's card with their SMS code. */
@RunWith(RobolectricTestRunner.class)
public class QuickCashierTest {

    @Test
    public void aKeyedAmountIsPaidFromTheMembersCard() {
        Host.signIn();
        Host.registerSyncService();
        Application app = RuntimeEnvironment.getApplication();
        ActivityCashier_v2 cashier = Host.launch(ActivityCashier_v2.class, new Intent(app, ActivityCashier_v2.class));
        ((EditText) cashier.findViewById(R.id.et_phone_no)).setText(CashierSession.MEMBER);
        // Keys build the amount digit by digit, so 2 then 5 shows 25.
        cashier.findViewById(R.id.pos_key2).performClick();
        cashier.findViewById(R.id.pos_key5).performClick();
        assertEquals("25", CashierSaleTest.text(cashier, R.id.pos_display));
        cashier.findViewById(R.id.pos_charge).performClick();

        // The rights screen is started only after the charge work has run, hence the wait.
        Await.until(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        ActivityCashRights rights = Host.launch(ActivityCashRights.class, shadowOf(cashier).getNextStartedActivity());
        // The whole 25 is shown as the card's deduction, with two decimals.
        assertEquals("25.00元", CashierSaleTest.text(rights, R.id.card_deduct_amount));
        assertEquals("短信验证收款", CashierSaleTest.text(rights, R.id.submit));
        rights.findViewById(R.id.submit).performClick();
        // Waits for both the code on the test server and the dialog with the code field, since
        // either can come first.
        Await.until(() -> MymallServer.lastVerifyCode(CashierSession.MEMBER) != null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.verify_code) != null);
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.verify_code)).setText(MymallServer.lastVerifyCode(CashierSession.MEMBER));
        code.findViewById(R.id.btn_ok).performClick();

        Await.until(() -> shadowOf(rights).peekNextStartedActivity() != null);
        ActivityPaySuccess success = Host.launch(ActivityPaySuccess.class, shadowOf(rights).getNextStartedActivity());
        // The rights screen closes once it has started the success screen.
        assertTrue(rights.isFinishing());
        assertEquals("25.00元", CashierSaleTest.text(success, R.id.paid_total_amount));
        // 75 stays on the card after the 25 paid.
        assertEquals(75.0, CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, null).getCustomerPrepaidCard().getBalance(), 0.001);
        // the device's ledger holds the sale once
        ActivityTodayCashier ledger = Host.launch(ActivityTodayCashier.class, new Intent(app, ActivityTodayCashier.class));
        // A freshly opened ledger counts this one sale.
        assertEquals("销售笔数: 1", CashierSaleTest.text(ledger, R.id.tv_order_sum));
    }
}
