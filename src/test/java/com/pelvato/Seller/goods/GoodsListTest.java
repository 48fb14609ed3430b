/*
 * Exercises the goods list opened from a synced goods home. Pulling to refresh fetches goods added
 * on the server, the search field filters the visible rows, and batch delete removes checked goods
 * locally and, for those already synced, on the server too. Rows are read through the inner
 * ListView of the pull-to-refresh view after populateItems. storeUnsynced adds goods straight into
 * the local store without uploading them, so tests can mix synced and local-only goods.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityGoodsWithoutCategory;
import com.pelvato.Seller.Activitys.ActivityOnlineGoodsList;
import com.pelvato.Seller.R;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.GoodsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import testutil.Await;
import testutil.Host;

/** The goods list: search, pull-to-refresh and batch delete. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /** The list as the goods home's "all goods" row opens it. */
    static ActivityGoodsWithoutCategory openList(ActivityOnlineGoodsList home) {
        home.findViewById(R.id.goodsWithoutCategoryButton).performClick();
        // The intent the home screen started is reused unchanged, so the list receives whatever
        // extras home put on it.
        Intent next = shadowOf(home).getNextStartedActivity();
        ActivityGoodsWithoutCategory list = Robolectric.buildActivity(ActivityGoodsWithoutCategory.class, next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static ListView rows(ActivityGoodsWithoutCategory list) {
        // The goods view wraps a ListView; the rows live in that inner view, not in the wrapper.
        return ((PullToRefreshListView) list.findViewById(R.id.goodsList)).getRefreshableView();
    }

    static View row(ActivityGoodsWithoutCategory list, String name) {
        ListView view = rows(list);
        // Only rows that have views are searched; a null return means no such row is shown, which
        // the wait loops read as not loaded yet or filtered out.
        shadowOf(view).populateItems();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            TextView shown = (TextView) row.findViewById(R.id.name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    static long storeUnsynced(String name, String barcode) {
        GoodsDTO goods = new GoodsDTO();
        goods.setName(name);
        goods.setBarcode(barcode);
        goods.setPrice(1.0);
        goods.setCreatedTime(new Date());
        // Returns the local row id; nothing is sent to the server, so these goods have no server
        // copy.
        return new LocalDataStore(RuntimeEnvironment.getApplication()).insertOnlineGoods(goods);
    }

    /** A finger pulls the list down from its top and lets go. */
    static void pullDown(PullToRefreshListView view) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts at y 10 and moves down in 30-pixel steps from 40 to 400, thirteen
        // moves in all, each timestamped y ms after the start.
        view.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 30) {
            MotionEvent move = MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0);
            // A move goes to onTouchEvent only once onInterceptTouchEvent has claimed the gesture,
            // the same routing a parent view would apply.
            if (view.onInterceptTouchEvent(move)) {
                view.onTouchEvent(move);
            }
        }
        // Lifting at y 400 after 500 ms releases the pull, which starts the refresh.
        view.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void pullToRefreshSyncsTheGoodsAndSearchFiltersThem() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = GoodsSyncTest.openHome();
        GoodsSyncTest.syncHome(home, 2);
        ActivityGoodsWithoutCategory list = openList(home);
        Await.until(() -> row(list, "矿泉水") != null);
        // another device adds goods on the server
        GoodsDTO tea = new GoodsDTO();
        tea.setName("绿茶");
        tea.setPrice(3.0);
        // Uploaded directly to the server, so only a refresh can bring it into the list.
        GoodsSyncTest.server().uploadGoodsInfo(tea);

        pullDown((PullToRefreshListView) list.findViewById(R.id.goodsList));
        Await.until(() -> row(list, "绿茶") != null);
        ((EditText) list.findViewById(R.id.search)).setText("矿泉");
        Await.until(() -> row(list, "矿泉水") != null && row(list, "绿茶") == null);
    }

    @Test
    public void batchDeleteRemovesSyncedGoodsOnTheServerAndOnlyTheChosenLocalOnes() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = GoodsSyncTest.openHome();
        GoodsSyncTest.syncHome(home, 2);
        long tea = storeUnsynced("绿茶", "6901111111116");
        long milk = storeUnsynced("牛奶", "6902222222229");
        ActivityGoodsWithoutCategory list = openList(home);
        Await.until(() -> row(list, "牛奶") != null);

        // Edit mode shows the checkboxes; one synced item and one local-only item are checked, and
        // 牛奶 is left unchecked.
        list.findViewById(R.id.edit).performClick();
        ((CheckBox) row(list, "矿泉水").findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) row(list, "绿茶").findViewById(R.id.checkbox)).setChecked(true);
        list.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();

        LocalDataStore store = new LocalDataStore(RuntimeEnvironment.getApplication());
        Await.until(() -> store.findOnlineGoods(tea) == null);
        assertNull(store.findGoodsByBarcode("6901234567892"));
        // nothing is left waiting to be deleted on the server
        assertNull(store.queryDeletedGoodsIds());
        // The unchecked local-only item and the other synced goods survive the delete.
        assertNotNull(store.findOnlineGoods(milk));
        assertNotNull(store.findGoodsByBarcode("6909876543213"));
        ServiceException gone = assertThrows(ServiceException.class,
                () -> GoodsSyncTest.server().getGoodsInfoByBarcode("6901234567892"));
        // The synced item is gone from the server as well: its barcode lookup now throws with
        // error code 50002.
        assertEquals(50002, gone.getErrorCode());
    }
}
