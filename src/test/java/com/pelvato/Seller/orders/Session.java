/*
 * Shared test steps against the replacement MymallServer. login resets the server and signs in the
 * seed seller, and every other helper expects it to have run first, because service builds clients
 * from the base URL that login sets. Screens open the way the app opens them: by launch action
 * through the package manager, or by the home screen's tile. Data is set up and read back through
 * the server's services, with order lines built from name, price and quantity triples.
 */
package com.pelvato.Seller.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.Activitys.UnifiedOrder.ActivityOrderDashBoard;
import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.service.MallGoodsService;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.util.ArrayList;
import java.util.List;

import mymall.server.MymallServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.Host;

/** The seed seller logged in against a fresh replacement server, its profile cached as the login screen caches it. */
final class Session {
    private Session() {
    }

    static CustomerDTO login() {
        MymallServer.ensureRunning();
        // Reset on every login, so each test starts from the server's seed data whatever the
        // previous test changed.
        MymallServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // the base URL StartApp read from the manifest, as the login screen's client hands it on
        ServiceFactory.SERVICE_BASE_URL = PreferenceUtil.getInstance(app).getString("SERVER_URL", null);
        CustomerDTO me = service(AccountService.class).sellerLogin("13800000000", "123456", null, null);
        // Cached with the local data store, so screens that read the seller's profile find it as
        // they would after a real login.
        SerializableCache.getInstance().put(me, new LocalDataStore(app));
        return me;
    }

    static <T> T service(Class<T> api) {
        return ServiceFactory.getInstance().getService(api);
    }

    /** A verify code the server sent the phone, as a customer reads it off the SMS. */
    static String codeFor(String phone, double amount) {
        service(SellerStoreService.class).sendTradeOrderVerifyCode(phone, amount, 1);
        // Read right after the send, so the code is the one for this phone and amount.
        return MymallServer.lastVerifyCode(phone);
    }

    /** The screen a launch action opens, started by that action as the dashboard starts it. */
    static <T extends Activity> T launch(String action, String title, Class<T> screen) {
        Intent intent = new Intent("android.intent.action." + action);
        intent.putExtra("intent_title", title);
        // Fails when the action resolves to another activity, so a wrong action shows up here
        // rather than as a wrong cast later.
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Host.launch(screen, intent);
    }

    /** The order home, opened by its tile in the home screen's launch grid. */
    static ActivityOrderDashBoard orderHome() {
        Host.registerSyncService();
        DashBoard home = Robolectric.buildActivity(DashBoard.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_launch_actions);
        Await.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        View tile = null;
        // Pages are visited in order until one holds the text 下单; each page is made current and
        // the main looper idled before the search, so its views exist.
        for (int page = 0; tile == null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            tile = find(pager, "下单");
        }
        // The match may be a text inside the tile, so the walk climbs to the grid's direct child,
        // whose position the click needs.
        while (!(tile.getParent() instanceof GridView)) {
            tile = (View) tile.getParent();
        }
        GridView grid = (GridView) tile.getParent();
        int position = grid.getPositionForView(tile);
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position));
        return (ActivityOrderDashBoard) Host.startNext();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters, so styled text matches as well as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first; the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An open order of the number with lines given as name, price, quantity; goods ids count from 1. */
    static UnifiedOrderDTO order(int number, Object... lines) {
        ArrayList<UnifiedOrderDetailDTO> details = new ArrayList<UnifiedOrderDetailDTO>();
        // Lines come in triples; e.g. order(5, "红烧肉", 38.0, 2, "米饭", 2.0, 3) makes goods 1 and 2.
        // Prices must be boxed Double and quantities Integer, so 38 in place of 38.0 fails the
        // cast.
        for (int i = 0; i < lines.length; i += 3) {
            UnifiedOrderDetailDTO d = new UnifiedOrderDetailDTO();
            d.setGoodsId((long) (i / 3 + 1));
            d.setGoodsName((String) lines[i]);
            d.setPrice((Double) lines[i + 1]);
            d.setQuantity((Integer) lines[i + 2]);
            details.add(d);
        }
        return service(UnifiedOrderService.class).createOrder(details, number, null);
    }

    /** The order's lines as the server holds them now. */
    static List<UnifiedOrderDetailDTO> lines(int number) {
        // Asks the server each call, so it reflects changes made through the screens.
        return service(UnifiedOrderService.class).getOrderByNumber(number, null).getDetailList();
    }

    static void confirmAll(int number) {
        ArrayList<Long> ids = new ArrayList<Long>();
        for (UnifiedOrderDetailDTO line : lines(number)) {
            // Only lines of status 1 are sent for confirmation; lines in any other status are left
            // as they are.
            if (line.getStatus() == 1) {
                ids.add(line.getId());
            }
        }
        service(UnifiedOrderService.class).confirmOrderDetails(ids);
    }

    /** The seller's goods on the device: the sync service syncs them when the network comes up. */
    static void goodsSynced() {
        Host.registerSyncService();
        Application app = RuntimeEnvironment.getApplication();
        // The connectivity broadcast starts the sync; the wait ends once the local store returns
        // online goods.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalDataStore goods = new LocalDataStore(app);
        Await.until(() -> goods.queryOnlineGoods(true) != null);
    }

    /** The id of the first stored-value card the seller sells. */
    static Long firstCard() {
        return ((MallGoodsDTO) service(MallGoodsService.class).getPrepaidCardInSellerByStoreId(null).get(0)).getId();
    }
}
