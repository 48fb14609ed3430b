/*
 * Shared helpers the gift tests import statically. They reach services through ServiceFactory,
 * start screens by their manifest action and follow one screen to the next with Robolectric.
 * next() and backTo() share the static started Intent, so backTo must come after the next() that
 * built the finishing screen and before any other next(); otherwise the caller receives the wrong
 * request intent. until() is the one wait used everywhere, and it advances the main looper so that
 * loads and animations finish.
 */
package com.pelvato.Seller.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.Seller.R;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seed seller signed in on a fresh replacement server, as the login screen leaves it, and moves between screens. */
final class GiftsSession {
    /** The seed member, who holds one token of the seed definition. */
    static final String MEMBER = "13900000000";

    /**
     * Never instantiated; all members are static.
     */
    private GiftsSession() {
    }

    /** What the member holds in the seller's store: balance and usable gift tokens. */
    static CustomerAssetInfoDTO asset(CustomerDTO me) {
        // Passing the signed-in seller's store id limits the answer to that store.
        return service(SellerStoreService.class).getCustomerAssetInfoInStore(MEMBER, me.getStoreId());
    }

    static <T> T service(Class<T> api) {
        return ServiceFactory.getInstance().getService(api);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen the manifest routes a dashboard launch action to, started by that action. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(String action) {
        Intent intent = new Intent(action);
        // Resolving first means a missing manifest entry fails with the action as its message,
        // instead of a null pointer on activityInfo.
        ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(action, target);
        // The class is set explicitly so the built activity receives an Intent that names its own
        // component.
        intent.setClassName(app(), target.activityInfo.name);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(target.activityInfo.name), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A resolved class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** The intent the last screen built by next() was started with. */
    static Intent started;

    /** The screen another one started, built from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This takes the next started Intent off the shadow's queue, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        started = intent;
        assertNotNull(intent);
        // The started component is checked before the screen is built, so a wrong screen fails
        // here rather than in a cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it (the last one built by next()). */
    static void backTo(Activity caller, Activity finished) {
        // The result is read only once the finished screen has called finish().
        until(finished::isFinishing);
        // started must be the Intent of the finished screen, because receiveResult matches it to
        // the caller's pending request.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Waits for a shown dialog holding the view, then returns that dialog. */
    static Dialog dialogWith(int viewId) {
        // The dialog must be showing and hold the view, so an older dialog still counted as the
        // latest one is not taken for a new one.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Rows of a list's own adapter, without the pull-to-refresh header and footer. */
    static int rows(ListView list) {
        // An adapter with 3 items, one header and one footer gives 1; with no adapter the result
        // is 0.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list of the popup window shown last (DialogHelper's popups list their items in data_list). */
    @SuppressWarnings("unchecked")
    static ListView popupList() {
        try {
            // WindowManagerGlobal keeps every attached window root in mViews, and the last one
            // added is the popup shown last, whose list is then looked up by id.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object windows = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = (List<View>) views.get(windows);
            return (ListView) roots.get(roots.size() - 1).findViewById(R.id.data_list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void pickDate(Activity screen, int id, Date date) {
        // DatePickerDialog takes a zero-based month, which is exactly what Calendar.MONTH gives,
        // so the fields pass straight through.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the date to the screen's listener, and the wait then makes
        // sure the dialog has closed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> !picker.isShowing());
    }

    static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
    }

    static String text(View root, int viewId) {
        return String.valueOf(((TextView) root.findViewById(viewId)).getText());
    }

    static String text(Activity screen, int viewId) {
        return text(screen.getWindow().getDecorView(), viewId);
    }

    static void awaitToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Like Await.until, but lets the main looper's clock run as on a device, so that animations (the
     * pull-to-refresh list calls its refresh listener once its scroll ends) reach their end.
     */
    static void until(BooleanSupplier condition) {
        // The deadline is wall time: 20000 ms after the first check.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            // Each pass moves the main looper's clock forward 50 ms and runs whatever falls due.
            // It then sleeps 20 ms of real time so work on other threads can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
