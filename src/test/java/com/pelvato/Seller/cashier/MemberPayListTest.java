/*
 * Drives the member pay screen end to end against the test server. open signs in, reads the
 * member's asset info for the store and starts the screen with it as extras. pay then walks the
 * chain of dialogs in strict order: the amount, the payment method, the confirmation, the SMS code
 * and the closing message. Each dialog is found by waiting for the newest showing one that holds a
 * given view. The tests then check the card balance on screen and on the server, and the sale
 * written to the local store.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityPayList;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

import java.util.ArrayList;

/** A scanned member pays a typed amount, the card part confirmed with the member's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MemberPayListTest {
    ActivityPayList screen;
    /**
     * The signed-in seller's store, kept so the tests can query the member's assets again after a
     * payment.
     */
    long storeId;

    @Before
    public void open() {
        CustomerDTO me = Host.signIn();
        storeId = me.getStoreId();
        // Fetched from the server so the screen starts from the member's real balance, which the
        // assertions put at 100: paying 80 leaves 20.
        CustomerAssetInfoDTO asset = CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, storeId);
        // with the extras the cashier's entry gives it for an asset reply (message 24)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPayList.class);
        intent.putExtra("data", asset);
        intent.putExtra("number", CashierSession.MEMBER);
        intent.putExtra("selected_store", storeId);
        intent.putExtra("selected_store_name", me.getStore().getName());
        // setup runs the activity through create, start and resume, so its views exist before any
        // test touches them.
        screen = Robolectric.buildActivity(ActivityPayList.class, intent).setup().get();
    }

    /**
     * Dialogs follow one another, and the one just dismissed can still be the latest for a moment.
     * Waiting for a view id that only the next dialog has is what tells them apart; the method
     * returns that dialog.
     */
    private Dialog latestWith(int viewId) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Types the amount, pays it in cash with the card's part, and gives the member's SMS code. */
    private void pay(String amount) {
        ((EditText) screen.findViewById(R.id.pay_list_amount)).setText(amount);
        screen.findViewById(R.id.pay_list_submit).performClick();
        ListView methods = (ListView) latestWith(R.id.list_btn).findViewById(R.id.list_btn);
        // The first row of the method list is picked; performItemClick needs that row's id, which
        // is taken from the adapter.
        methods.performItemClick(null, 0, methods.getAdapter().getItemId(0));
        latestWith(R.id.tv_deserve_to_pay).findViewById(R.id.btn_ok).performClick();
        Dialog code = latestWith(R.id.verify_code);
        // The test server records the code once it is sent for the member, which happens only
        // after the confirm step, so the test polls for it.
        Await.until(() -> MymallServer.lastVerifyCode(CashierSession.MEMBER) != null);
        ((EditText) code.findViewById(R.id.verify_code)).setText(MymallServer.lastVerifyCode(CashierSession.MEMBER));
        code.findViewById(R.id.btn_ok).performClick();
        // pay returns only after the closing message shows the expected text, so callers can check
        // balances straight away.
        Await.until(() -> "收款成功".equals(String.valueOf(((android.widget.TextView) latestWith(R.id.message_content)
                .findViewById(R.id.message_content)).getText())));
    }

    @Test
    public void theCardPaysWhatItsBalanceCoversOnceTheMemberGivesTheCode() {
        // 120 is more than the 100 on the card, so the card gives its whole balance and the
        // customer label ends on a zero balance.
        pay("120");
        assertTrue(((TextView) screen.findViewById(R.id.pay_list_customer)).getText().toString().endsWith("余额0.00元"));
        CustomerAssetInfoDTO after = CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, storeId);
        assertEquals(0.0, after.getCustomerPrepaidCard().getBalance(), 0.001);
        // Reads the local sales with no filters and takes the first as this sale; its prepaid
        // field holds the full 120 typed, not only the card's part.
        ArrayList orders = new LocalDataStore(screen).queryOrderSummaries(null, null);
        assertNotNull(orders);
        TradeRecord sale = (TradeRecord) orders.get(0);
        assertEquals(120.0, sale.getPrepaid(), 0.001);
        assertEquals(CashierSession.MEMBER, sale.getSourceName());
        assertEquals(3, sale.getOrderStatus().intValue());
    }

    @Test
    public void aCardThatCoversTheAmountIsChargedItAll() {
        // 80 fits within the 100 balance, so the card is charged all of it and 20 remains.
        pay("80");

        assertEquals(20.0, CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(CashierSession.MEMBER, storeId).getCustomerPrepaidCard().getBalance(), 0.001);
    }

    @Test
    public void anEmptyAmountOffersNoPayment() {
        // Submit with the amount field left empty stops at a toast, and no payment dialog opens.
        screen.findViewById(R.id.pay_list_submit).performClick();

        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }
}
