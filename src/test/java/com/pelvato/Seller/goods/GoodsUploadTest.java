/*
 * Covers two uploads: goods saved on the device that the server has not yet received, and offline
 * sales. The goods flow goes from the home to the pending list, then through a confirm dialog to
 * the upload screen, which returns to the list once it reaches 100%. Each step's activity is built
 * from the Intent its predecessor started. The sales flow opens its upload screen directly, and
 * the test checks the server's orders and the local logs.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityAddGoodsList;
import com.pelvato.Seller.Activitys.ActivityOnlineGoodsList;
import com.pelvato.Seller.Activitys.ActivityUpLoadOffLineCash;
import com.pelvato.Seller.Activitys.ActivityUploadGoods;
import com.pelvato.Seller.R;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import testutil.Await;
import testutil.Host;

/** The unsubmitted goods and their upload with progress. */
@RunWith(RobolectricTestRunner.class)
public class GoodsUploadTest {

    @Test
    public void unsubmittedGoodsAreUploadedOnceWithProgress() {
        Host.signIn();
        Host.registerSyncService();
        // Two goods stored without a server id are what the pending list must show.
        GoodsListTest.storeUnsynced("绿茶", "6901111111116");
        GoodsListTest.storeUnsynced("牛奶", "6902222222229");
        ActivityOnlineGoodsList home = GoodsSyncTest.openHome();

        home.findViewById(R.id.uploadButton).performClick();
        ActivityAddGoodsList pending = GoodsDetailTest.start(home, ActivityAddGoodsList.class);
        ListView rows = (ListView) pending.findViewById(R.id.goodslist);
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        pending.findViewById(R.id.bottomBar).performClick();
        // Confirming the dialog starts the upload screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        ActivityUploadGoods upload = GoodsDetailTest.start(pending, ActivityUploadGoods.class);
        TextView percent = (TextView) upload.findViewById(R.id.percentText);
        // The upload is done once the progress text reads 100%.
        Await.until(() -> "100%".equals(percent.getText().toString()));
        // Moves the main looper's clock three seconds on, so the upload screen's delayed step
        // runs, finishes the screen and starts the list again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ActivityAddGoodsList after = GoodsDetailTest.start(upload, ActivityAddGoodsList.class);
        assertTrue(upload.isFinishing());
        // The list reports the last upload; the text says 2 records were uploaded successfully.
        assertTrue(((TextView) after.findViewById(R.id.lastUploadText)).getText().toString().contains("成功上传2条数据"));
        assertTrue(new LocalDataStore(RuntimeEnvironment.getApplication()).queryUnsyncedGoods().isEmpty());

        // the next sync finds nothing left to upload
        GoodsSyncTest.syncHome(home, 4);
        // The server's 2 goods and the 2 uploaded make 4. If the sync had uploaded the goods
        // again, the server count would not be 4.
        assertEquals(4, (int) GoodsSyncTest.server().getGoodsCountBySeller());
    }

    @Test
    public void offlineSalesAreUploadedFromTheirUploadScreen() {
        Host.signIn();
        Host.registerSyncService();
        Application app = RuntimeEnvironment.getApplication();
        TradeRecord sale = new TradeRecord();
        sale.setBalance(20.0);
        sale.setPrepaid(20.0);
        sale.setPayFee(20.0);
        sale.setCardType((byte) 1);
        sale.setOrderStatus((byte) 3);
        sale.setCreatedAt(new Date());
        sale.setEnabled(true);
        // The sale is written to the local store first, and the id it gets back is set on the
        // record handed to the upload screen.
        sale.setTradeId(new LocalDataStore(app).insertOrder(sale));
        ArrayList<TradeRecord> sales = new ArrayList<TradeRecord>();
        sales.add(sale);
        // This action makes the screen start uploading as soon as it opens, with no tap.
        Intent intent = new Intent(app, ActivityUpLoadOffLineCash.class).setAction("start_uploading");
        intent.putExtra(TradeRecord.class.getName(), sales);
        ActivityUpLoadOffLineCash upload = Robolectric.buildActivity(ActivityUpLoadOffLineCash.class, intent).setup().get();

        TextView percent = (TextView) upload.findViewById(R.id.percentText);
        Await.until(() -> "100%".equals(percent.getText().toString()));
        List mine = ((AppReceiptsOrderService) ServiceFactory.getInstance().getService(AppReceiptsOrderService.class))
                .getMyReceiptsOrderList(null, 1, 20);
        assertEquals(20.0, ((ReceiptsOrderDTO) mine.get(0)).getReceivableAmount(), 0);
        Await.until(() -> new LocalDataStore(app).queryOfflineUploadLogs().size() == 1);
        // queryUnsyncedOrderIds returns null, not an empty list, once no order is left to upload.
        assertEquals(null, new LocalDataStore(app).queryUnsyncedOrderIds());
        // One log entry records the run, and its count of 1 matches the one sale sent.
        assertEquals(1, ((StatsSnapshot) new LocalDataStore(app).queryOfflineUploadLogs().get(0)).count);
    }
}
