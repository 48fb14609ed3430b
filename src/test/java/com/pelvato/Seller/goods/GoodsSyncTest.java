/*
 * Tests the goods home screen and the background sync against the server reached through
 * ServiceFactory. Each test signs in and registers the sync service, then opens the home through
 * its ADD_GOODS action. Most tests tap sync and poll with Await until the list and the button's
 * animation settle. The server's state is read back through GoodsService, and the device's state
 * through LocalDataStore.
 */
package com.pelvato.Seller.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivityOnlineGoodsList;
import com.pelvato.Seller.R;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.GoodsDTO;
import com.x.mymall.store.contract.service.GoodsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

/** The goods home and the background sync of goods, categories and units with the server. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSyncTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Goes to the same ServiceFactory the app uses, so the tests see and change the server's copy
     * of the goods.
     */
    static GoodsService server() {
        return (GoodsService) ServiceFactory.getInstance().getService(GoodsService.class);
    }

    /** The goods home as the dashboard's ADD_GOODS tile opens it, with the sync service bound. */
    static ActivityOnlineGoodsList openHome() {
        // The action must resolve to the goods home through the manifest, as a dashboard tile
        // would launch it.
        Intent addGoods = new Intent("android.intent.action.ADD_GOODS");
        assertEquals(ActivityOnlineGoodsList.class.getName(),
                app().getPackageManager().resolveActivity(addGoods, 0).activityInfo.name);
        ActivityOnlineGoodsList home = Robolectric.buildActivity(ActivityOnlineGoodsList.class, addGoods).setup().get();
        // Runs the work already posted to the main looper, such as the service binding, before the
        // test taps anything.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps the home's sync and waits until the list shows that many goods. */
    static void syncHome(ActivityOnlineGoodsList home, int goods) {
        home.findViewById(R.id.syncButton).performClick();
        ListView list = (ListView) home.findViewById(R.id.listview);
        // A count alone is not enough: the sync is done only once the button's spin animation has
        // been cleared.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == goods
                && home.findViewById(R.id.syncButton).getAnimation() == null);
    }

    static GoodsDTO local(String barcode) {
        // Throws if the barcode is not stored locally. Otherwise it reads the record again by id
        // through findOnlineGoods.
        long id = new LocalDataStore(app()).findGoodsByBarcode(barcode).getId();
        return new LocalDataStore(app()).findOnlineGoods(id);
    }

    @Test
    public void homeSyncBringsTheSellersGoodsCategoriesAndUnits() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = openHome();
        // Before any sync the list is empty and shows its empty view.
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyView).getVisibility());

        syncHome(home, 2);
        assertEquals(View.GONE, home.findViewById(R.id.emptyView).getVisibility());
        // Categories and units come down apart from the goods, so they are polled for on their
        // own: 2 top-level categories, with parent 0, and 3 units.
        Await.until(() -> new LocalDataStore(app()).queryGoodsCategoriesByParent(0).size() == 2
                && new LocalDataStore(app()).queryGoodsUnits().size() == 3);
        assertEquals("分类下载成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("饮料", local("6901234567892").getCategory().getName());
    }

    @Test
    public void versionsDecideWhatIsFetchedAndWhatIsUploaded() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = openHome();
        syncHome(home, 2);

        // another device changes the water on the server: version 2 there
        GoodsDTO water = server().getGoodsInfoByBarcode("6901234567892");
        // The server now has a newer water than the device, so the next sync must pull the price
        // 2.5 down.
        water.setPrice(2.5);
        server().uploadGoodsInfo(water);
        // the chips change here and count as newer than the server's
        GoodsDTO chips = local("6909876543213");
        chips.setPrice(7.0);
        // A local version of 5, above the server's, makes the sync push the chips' price of 7.0
        // up, not overwrite it.
        chips.setVersion(5);
        new LocalDataStore(app()).updateOnlineGoods(chips);

        syncHome(home, 2);
        Await.until(() -> server().getGoodsInfoByBarcode("6909876543213").getPrice() == 7.0);
        Await.until(() -> local("6901234567892").getPrice() == 2.5);
    }

    @Test
    public void unsyncedGoodsAreUploadedOnce() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = openHome();
        GoodsDTO tea = new GoodsDTO();
        tea.setName("绿茶");
        tea.setBarcode("6901111111116");
        tea.setPrice(3.0);
        tea.setCreatedTime(new java.util.Date());
        // Stored only locally, so the next sync must upload it, and the list grows from the
        // server's 2 to 3.
        new LocalDataStore(app()).insertOnlineGoods(tea);

        syncHome(home, 3);
        // The tea still has id -1 until the upload gives it one; the test waits for that.
        Await.until(() -> local("6901111111116").getId() != -1L);
        // A second sync must not upload the tea again, so the server still counts 3 goods.
        syncHome(home, 3);
        assertEquals(3, (int) server().getGoodsCountBySeller());
    }

    @Test
    public void withoutNetworkTheSyncEndsAndTheHomeStaysAsItWas() {
        Host.signIn();
        // offline before the sync service starts, so no sync of its own can fill the home
        GoodsTestSupport.cutNetwork();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = openHome();

        // With no connection the sync must still end, clearing the animation, and leave the empty
        // view as it was.
        home.findViewById(R.id.syncButton).performClick();
        Await.until(() -> home.findViewById(R.id.syncButton).getAnimation() == null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void aLostSessionSendsTheSellerToTheLogin() {
        Host.signIn();
        Host.registerSyncService();
        ActivityOnlineGoodsList home = openHome();
        server().getGoodsCountBySeller();
        ((com.x.mymall.account.contract.service.AccountService) ServiceFactory.getInstance()
                .getService(com.x.mymall.account.contract.service.AccountService.class)).logout();

        // Logout ends the session on the server, so the next sync's requests find it gone and the
        // app opens the login screen.
        home.findViewById(R.id.syncButton).performClick();
        Await.until(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && ActivityLogin.class.getName().equals(next.getComponent().getClassName());
        });
        // each of the sync's three requests (goods, categories, units) meets the lost session
        Await.until(() -> ShadowToast.shownToastCount() == 3);
        // After the lost session the cached customer is gone from SerializableCache.
        assertNull(com.pelvato.CustomUtil.util.SerializableCache.getInstance().get(
                com.x.mymall.account.contract.dto.CustomerDTO.class, new LocalDataStore(app())));
    }

    @Test
    public void aReconnectSyncsTheGoodsInTheBackground() {
        Host.signIn();
        Host.registerSyncService();
        // No home is opened. The connectivity broadcast alone must start a sync that stores the
        // chips locally.
        app().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Await.until(() -> new LocalDataStore(app()).findGoodsByBarcode("6909876543213") != null);
    }
}
