package com.pelvato.Seller.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.DatabaseManager;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import mymall.server.MymallServer;

/** The host's part for the goods tests, and the seed seller's sign-in. */
public final class GoodsTestSupport {
    private GoodsTestSupport() {
    }

    /** Drops the process-wide database handle of the previous test, as a new process would. */
    public static void newProcess() {
        try {
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A fresh replacement server, and the seed seller signed in on it as the login screen leaves
     * it: the session's cookie in the client and the operator in the cache.
     */
    public static CustomerDTO signIn() {
        newProcess();
        MymallServer.ensureRunning();
        MymallServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ServiceFactory.SERVICE_BASE_URL = PreferenceUtil.getInstance(app).getString("SERVER_URL", null);
        CustomerDTO customer = ServiceFactory.getInstance().getService(AccountService.class)
                .sellerLogin("13800000000", "123456", null, null);
        SerializableCache.getInstance().put(customer, new LocalDataStore(app));
        return customer;
    }

    /** The device loses its network: no active connection, and the server can't be reached. */
    static void cutNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String unreachable = "http://127.0.0.1:9/mymall/services/";
        PreferenceUtil.getInstance(app).put("SERVER_URL", unreachable);
        ServiceFactory.SERVICE_BASE_URL = unreachable;
    }

    /** Hands the sync service's binder to bindService, as the system would; the service is returned. */
    static GoodsSynchronizationService registerSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        GoodsSynchronizationService service = Robolectric.buildService(GoodsSynchronizationService.class).create().get();
        ComponentName name = new ComponentName(app, GoodsSynchronizationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        return service;
    }
}
