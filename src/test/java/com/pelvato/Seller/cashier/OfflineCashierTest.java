/*
 * Checks that a cash sale made while the network is down is stored locally and later uploaded by
 * the ledger's pull to refresh. The test seeds one server receipt, then goes from number entry
 * through the cashier to the bill screen. It cuts connectivity and moves the service base address
 * before confirming, and restores both before opening the ledger. pullDown is the touch gesture
 * that starts the refresh. The local id taken while offline is what the final checks look for.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityCashDone;
import com.pelvato.Seller.Activitys.ActivityCashier;
import com.pelvato.Seller.Activitys.ActivityCashierBill;
import com.pelvato.Seller.Activitys.ActivityInputNumber;
import com.pelvato.Seller.Activitys.ActivityTodayCashier;
import com.pelvato.Seller.R;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testutil.Await;
import testutil.Host;

import java.util.List;

/** With the network down the bill is kept as an offline sale, and the ledger's sync uploads it later. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCashierTest {

    /** The seller's finger pulls the list down from its top and lets go. */
    static void pullDown(android.view.View list) {
        // Every event shares downTime t and uses t plus its y offset as event time, so time rises
        // with each move.
        long t = android.os.SystemClock.uptimeMillis();
        float x = 100;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        // Sixteen moves in 50-pixel steps, from 60 to 810, drag the finger 800 pixels below the
        // touch-down at 10 before it lifts.
        for (int y = 60; y <= 810; y += 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 900, android.view.MotionEvent.ACTION_UP, x, 810, 0));
    }

    @Test
    public void anOfflineSaleIsKeptShownOnItsReceiptAndUploadedWhenTheLedgerSyncs() {
        Host.signIn();
        Host.registerSyncService();
        // an earlier sale: the ledger's sync uploads local sales alongside the store's receipt versions
        ReceiptsOrderSubmitDTO earlier = new ReceiptsOrderSubmitDTO();
        // A 5.0 receipt created directly on the server, so after the upload the server lists two
        // receipts.
        earlier.setAuthMethod((byte) 0);
        earlier.setPaymentType((byte) 1);
        earlier.setReceivableAmount(5.0);
        earlier.setTotalAmount(5.0);
        earlier.setPaymentAmount(5.0);
        CashierSession.service(AppReceiptsOrderService.class).createReceipts(earlier, null);
        Application app = RuntimeEnvironment.getApplication();
        ActivityInputNumber entry = Host.launch(ActivityInputNumber.class, new Intent("android.intent.action.INPUT_NUMBER"));
        // Next is pressed with the number field left as it is.
        entry.findViewById(R.id.next).performClick();
        ActivityCashier cashier = Host.launch(ActivityCashier.class, shadowOf(entry).getNextStartedActivity());
        ((EditText) cashier.findViewById(R.id.fill_amount_input)).setText("20");
        cashier.findViewById(R.id.btn_pay).performClick();
        ActivityCashierBill bill = Host.launch(ActivityCashierBill.class,
                CashierSaleTest.started(cashier, ActivityCashierBill.class));

        // the network goes down
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network and the base address are saved first so that both can be put back
        // later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        String server = ServiceFactory.SERVICE_BASE_URL;
        // With no active network and the base address moved away from the test server, confirming
        // the bill cannot reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        ServiceFactory.SERVICE_BASE_URL = "http://127.0.0.1:1/";
        bill.findViewById(R.id.cash_bill_confirm).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        // Waits for the dialog that has a confirm button and presses it, choosing to carry on
        // offline.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();   // 离线收银

        // The done screen is started with is_offline set and with the locally stored record, whose
        // trade id is the local key checked later.
        Intent toDone = CashierSaleTest.started(bill, ActivityCashDone.class);
        assertTrue(toDone.getBooleanExtra("is_offline", false));
        long localId = ((TradeRecord) toDone.getSerializableExtra(TradeRecord.class.getName())).getTradeId();
        ActivityCashDone done = Host.launch(ActivityCashDone.class, toDone);
        // Waits for the receivable amount to show the 20 typed, then expects RESULT_OK and the
        // sale's id still among the unsynced ones.
        Await.until(() -> CashierSaleTest.text(done, R.id.receivable_amount).startsWith("20"));
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        assertTrue(new LocalDataStore(app).queryUnsyncedOrderIds().contains(localId));

        // back online, the ledger's pull to refresh syncs and uploads it
        shadowOf(cm).setActiveNetworkInfo(network);
        ServiceFactory.SERVICE_BASE_URL = server;
        entry.findViewById(R.id.todayPayment).performClick();
        ActivityTodayCashier ledger = Host.launch(ActivityTodayCashier.class, shadowOf(entry).getNextStartedActivity());
        PullToRefreshListView list = (PullToRefreshListView) ledger.findViewById(R.id.lv_order);
        // Visible rows leave out the list's header and footer views; one row means the offline
        // sale is listed before any sync.
        assertEquals(1, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount());
        pullDown(list);
        AppReceiptsOrderService receipts = CashierSession.service(AppReceiptsOrderService.class);
        // Polls the server until it holds two receipts, the 20 one newest and the seeded 5.0 one
        // as the other.
        Await.until(() -> {
            List mine = receipts.getMyReceiptsOrderList(null, 1, 20);
            return mine.size() == 2 && ((ReceiptsOrderDTO) mine.get(0)).getReceivableAmount() == 20.0;
        });
        // Only once the refresh has ended is the local store expected to report no unsynced ids,
        // which it returns as null here.
        Await.until(() -> !list.isRefreshing());
        assertEquals(null, new LocalDataStore(app).queryUnsyncedOrderIds());
    }
}
