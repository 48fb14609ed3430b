package com.pelvato.Seller.cashier;

import android.app.Application;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.DatabaseManager;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;

import java.lang.reflect.Field;

import mymall.server.MymallServer;
import org.robolectric.RuntimeEnvironment;

/** The seed seller logged in against a fresh replacement server, its profile cached as the login screen caches it. */
final class CashierSession {
    /** The seed member: 100.00 on the store's card and one 2.00 gift token. */
    static final String MEMBER = "13900000000";

    private CashierSession() {
    }

    static CustomerDTO login() {
        newProcess();
        MymallServer.ensureRunning();
        MymallServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        ServiceFactory.SERVICE_BASE_URL = PreferenceUtil.getInstance(app).getString("SERVER_URL", null);
        CustomerDTO me = service(AccountService.class).sellerLogin("13800000000", "123456", null, null);
        SerializableCache.getInstance().put(me, new LocalDataStore(app));
        return me;
    }

    /** Drops the process-wide database handle of the previous test, as a new process would. */
    private static void newProcess() {
        try {
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T service(Class<T> api) {
        return ServiceFactory.getInstance().getService(api);
    }
}
