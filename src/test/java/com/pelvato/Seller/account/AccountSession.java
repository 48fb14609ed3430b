/*
 * Holds static helpers shared by the account tests. They reach the application, the cached
 * operator and the service proxies, start activities through Robolectric, and follow the chain of
 * screens one screen starts. next and returnResult move the tests between screens and results, and
 * clickInDialog waits for a dialog before pressing one of its views.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.Await;

/** The cached operator, and moves between screens. */
final class AccountSession {
    private AccountSession() {
    }

    /**
     * Reads the cached CustomerDTO through SerializableCache, backed by a fresh LocalDataStore on
     * the application.
     */
    static CustomerDTO cached() {
        return (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(app()));
    }

    static <T> T service(Class<T> api) {
        return ServiceFactory.getInstance().getService(api);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen another one started, built from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the screen started something other than the expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Hands a finished screen's result to the one that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        // Passes the finished screen's own intent as the request, so the caller matches it to the
        // startActivityForResult it issued.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Waits for a dialog with that view to show, then clicks the view. */
    static void clickInDialog(int id) {
        // Checking for the view as well skips a showing dialog that lacks it.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        view.performClick();
    }
}
