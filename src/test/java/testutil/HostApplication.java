/*
 * Before StartApp starts, clears the static instance field of four singletons by reflection, so
 * each test's new application rebuilds them on its own context instead of the last test's. Each
 * class must keep a static field named instance, and a missing one fails startup with an
 * AssertionError.
 */
package testutil;

import com.pelvato.CustomUtil.util.FileLogger;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.db.DatabaseManager;
import com.pelvato.Seller.StartApp;
import com.pelvato.Seller.Util.AlbumManager;
import java.lang.reflect.Field;

/**
 * The app as each test's host starts it: a new process, so the singletons that hold the previous test's
 * context (its database, preferences, log file, albums) are dropped before StartApp runs.
 */
public class HostApplication extends StartApp {
    @Override
    public void onCreate() {
        for (Class<?> singleton : new Class<?>[] {DatabaseManager.class, PreferenceUtil.class, FileLogger.class, AlbumManager.class}) {
            try {
                Field instance = singleton.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        super.onCreate();
    }
}
