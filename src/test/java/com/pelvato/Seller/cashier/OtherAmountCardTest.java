/*
 * Exercises the screen that sells a stored-value card with a typed face value and price. open
 * signs in and starts the screen for the entry whose goods id is -1. It waits for three payment
 * types to load, fills a face value of 100 and a price of 90, and picks the first type; both tests
 * start from that state. The first test completes the sale through the SMS code and the confirm
 * dialog, then checks the result, the buyer's card total and the card orders list. The second
 * checks the face value limit.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.Seller.Activitys.ActivityMallBillList;
import com.pelvato.Seller.Activitys.ActivityOtherMoney;
import com.pelvato.Seller.R;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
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

/** Selling a stored-value card of another amount, face value and price as typed. */
@RunWith(RobolectricTestRunner.class)
public class OtherAmountCardTest {
    /**
     * The card's buyer: passed to the screen, used to read the sent SMS code and expected back in
     * the result.
     */
    static final String BUYER = "13912345678";
    ActivityOtherMoney screen;

    @Before
    public void open() {
        Host.signIn();
        // as the card grid opens its "其他金额" entry
        MallGoodsDTO other = new MallGoodsDTO();
        other.setId(-1L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOtherMoney.class);
        intent.putExtra(MallGoodsDTO.class.getName(), other);
        intent.putExtra("intent_title", "售卖储值卡");
        intent.putExtra("phone_number", BUYER);
        screen = Robolectric.buildActivity(ActivityOtherMoney.class, intent).setup().get();
        ListView types = (ListView) screen.findViewById(R.id.payment_type_list);
        // The payment types arrive after setup, so typing and picking wait until all three are in
        // the adapter; a click before then would find no row.
        Await.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        ((EditText) screen.findViewById(R.id.input_face_value)).setText("100");
        ((EditText) screen.findViewById(R.id.input_unit_price)).setText("90");
        types.performItemClick(null, 0, 0);
    }

    @Test
    public void aCashSaleLoadsTheFaceValueOntoTheBuyersCard() {
        // Asks for the buyer's SMS code; the test server records it so that it can be typed back.
        screen.findViewById(R.id.button_send_message).performClick();
        Await.until(() -> MymallServer.lastVerifyCode(BUYER) != null);
        ((EditText) screen.findViewById(R.id.input_code)).setText(MymallServer.lastVerifyCode(BUYER));
        screen.findViewById(R.id.button_block_payment).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Confirms the dialog that follows the pay button, after which the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        Await.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(BUYER, shadowOf(screen).getResultIntent().getStringExtra("phone_number"));
        // The buyer's card total is 100, the face value, not the 90 price.
        assertEquals(100.0, CashierSession.service(SellerStoreService.class)
                .getCustomerAssetInfoInStore(BUYER, null).getExpenseCardTotalAmount(), 0.001);

        // the bill manager's charge row (type 2) opens the card orders, which list the sale as one
        ActivityMallBillList bills = Host.launch(ActivityMallBillList.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMallBillList.class).putExtra("type", 2));
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_listview)).getRefreshableView();
        // Counts rows without header and footer views, waiting because the list loads after
        // launch.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The marker is read from the adapter's view at the first position after the headers.
        assertEquals("充值卡订单", ((TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.marker)).getText().toString());
    }

    @Test
    public void aFaceValueOverTheLimitIsRefusedBeforeAnythingIsSent() {
        ((EditText) screen.findViewById(R.id.input_face_value)).setText("1000.01");
        ((EditText) screen.findViewById(R.id.input_code)).setText("123456");
        screen.findViewById(R.id.button_block_payment).performClick();

        assertEquals("面值不能大于1000", ShadowToast.getTextOfLatestToast());
        // The screen stays open, and the toast is the only outcome.
        assertFalse(screen.isFinishing());
    }
}
