/*
 * Runs the app under Robolectric the way the system would. It resets MymallServer, signs its seed
 * seller in, hands bindService the sync service, starts the activities the app asks for, and reads
 * back what a screen shows. resetServer reads the URL that StartApp saved, so the application must
 * be created first. registerSyncService must run before any activity that binds to the service
 * starts.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;
import mymall.server.MymallServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part of running the app under Robolectric; nothing of the app's own. */
public final class Host {
    /** The replacement server's seed seller. */
    public static final String SELLER_PHONE = "13800000000";
    public static final String SELLER_PASSWORD = "123456";

    private Host() {
    }

    /** The replacement server with its seed data, and the client pointed at the server StartApp's settings name. */
    public static void resetServer() {
        MymallServer.ensureRunning();
        MymallServer.reset();
        // Copies the saved address into the client's static base URL; a missing setting leaves it
        // null.
        ServiceFactory.SERVICE_BASE_URL = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("SERVER_URL", null);
    }

    /** A reset server and its seed seller signed in as the login screen leaves it: the session in the client, the operator cached. */
    public static CustomerDTO signIn() {
        resetServer();
        CustomerDTO customer = ServiceFactory.getInstance().getService(AccountService.class)
                .sellerLogin(SELLER_PHONE, SELLER_PASSWORD, null, null);
        SerializableCache.getInstance().put(customer, new LocalDataStore(RuntimeEnvironment.getApplication()));
        return customer;
    }

    /** Hands the sync service's binder to bindService, as the system would. */
    public static void registerSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        GoodsSynchronizationService service = Robolectric.buildService(GoodsSynchronizationService.class).create().get();
        ComponentName name = new ComponentName(app, GoodsSynchronizationService.class);
        // The binder comes from a service created here, not by the system, so bindService to that
        // component gets this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
    }

    /** The next activity the app started, created and resumed as the system would; null when there is none. */
    public static Activity startNext() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the intent off the queue, so each started activity is handed out only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Intents with only an action, such as the settle action, are resolved through the package
        // manager to the manifest's activity.
        ComponentName component = next.getComponent() != null ? next.getComponent()
                : next.resolveActivity(app.getPackageManager());
        try {
            return launch(Class.forName(component.getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity as the system does: one that finishes in onCreate is destroyed, never resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // An activity that calls finish in onCreate, as DashBoard does with no cached seller, is
        // only destroyed. The rest run through start, postCreate, resume and visible, and the last
        // step attaches the window so screenText can see its views.
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** What the screen shows: the text, or hint, of each text view on screen, one per line. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text views with a non-empty rectangle on screen count, which leaves out views
        // scrolled or clipped away.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            // An EditText prints its text, or its hint when empty, in brackets: an empty field
            // hinted H gives "[H]". Other text views print only non-empty text.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(view instanceof EditText ? "[" + shown + "]" : shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
