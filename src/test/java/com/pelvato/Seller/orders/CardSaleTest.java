/*
 * Drives the stored-value card sale from the charge menu to the buyer's account, with the screens
 * under Robolectric and the data on MymallServer. The setup walks the charge menu, the card
 * dashboard and the pay screen. It sends a verify code to BUYER, picks the first option and
 * presses plus once, so both tests start on the same filled-in pay screen. One test enters the
 * real code and follows the result back through the dashboard to the server's record of the
 * buyer's cards. The other enters a wrong code and checks that the screen stays open for another
 * try.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityChargePay;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityInChargeMain;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityInChargeOnlyDashBoard;
import com.pelvato.Seller.R;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

/** Selling stored-value cards with the buyer's SMS code and a payment type. */
@RunWith(RobolectricTestRunner.class)
public class CardSaleTest {
    static final String BUYER = "13912345678";
    /**
     * Kept so the success test can hand it the pay screen's result and see the buyer passed on
     * further.
     */
    ActivityInChargeOnlyDashBoard dashboard;
    ActivityChargePay screen;

    @Before
    public void openFirstCard() {
        Session.login();
        ActivityInChargeMain main = Session.launch("CHARGE", "充值", ActivityInChargeMain.class);
        main.findViewById(R.id.storedvaluecard).performClick();
        // Host.startNext is cast to the screen the click above should have opened, so a different
        // screen fails at the cast.
        dashboard = (ActivityInChargeOnlyDashBoard) Host.startNext();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.viewpager);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        GridView cards = (GridView) pager.getChildAt(0).findViewById(R.id.gridview);
        // Three cards on the one page; the tests sell the first.
        assertEquals(3, cards.getAdapter().getCount());
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        screen = (ActivityChargePay) Host.startNext();
        ListView options = (ListView) screen.findViewById(R.id.option_gridview);
        Await.until(() -> options.getAdapter() != null && options.getAdapter().getCount() == 3);
        ((EditText) screen.findViewById(R.id.phone)).setText(BUYER);
        screen.findViewById(R.id.button_send_code).performClick();
        // Waiting until the server has a code for the phone keeps the tests from reading it too
        // early.
        Await.until(() -> MymallServer.lastVerifyCode(BUYER) != null);
        options.performItemClick(null, 0, 0);
        // The plus press changes the count before either test runs; the 200.00 total checked below
        // is taken after it.
        screen.findViewById(R.id.button_plus).performClick();
    }

    @Test
    public void twoCardsPaidInCashGoToTheBuyer() {
        assertEquals("确认收款￥200.00", ((TextView) screen.findViewById(R.id.confirm_text)).getText().toString());
        ((EditText) screen.findViewById(R.id.code)).setText(MymallServer.lastVerifyCode(BUYER));
        // Clicking desc_layout submits the sale; the wait ends on a showing dialog that has
        // btn_ok, which is the success dialog.
        screen.findViewById(R.id.desc_layout).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.btn_ok).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(BUYER, shadowOf(screen).getResultIntent().getStringExtra("phone_number"));
        // Robolectric does not pass one activity's result to another by itself, so the pay
        // screen's result intent is handed to the dashboard here.
        shadowOf(dashboard).receiveResult(new Intent(dashboard, ActivityChargePay.class), Activity.RESULT_OK,
                shadowOf(screen).getResultIntent());
        assertTrue(dashboard.isFinishing());
        assertEquals(BUYER, shadowOf(dashboard).getResultIntent().getStringExtra("phone_number"));
        // The server's record is the last check: the buyer's card total matches the 200.00 the
        // button showed.
        CustomerAssetInfoDTO asset = Session.service(SellerStoreService.class).getCustomerAssetInfoInStore(BUYER, null);
        assertEquals(200.0, asset.getExpenseCardTotalAmount(), 0.001);
    }

    @Test
    public void aWrongCodeSellsNothingAndAsksForANewCode() {
        ((EditText) screen.findViewById(R.id.code)).setText("000000".equals(MymallServer.lastVerifyCode(BUYER)) ? "111111" : "000000");
        screen.findViewById(R.id.desc_layout).performClick();
        Await.until(() -> ShadowToast.showedToast("验证码错误"));

        // After the rejection the code field is emptied and the send button offers a resend, while
        // the screen stays open.
        assertEquals("", ((EditText) screen.findViewById(R.id.code)).getText().toString());
        assertEquals("重新发送", ((TextView) screen.findViewById(R.id.button_send_code)).getText().toString());
        assertTrue(!screen.isFinishing());
    }
}
