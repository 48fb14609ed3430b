/*
 * Checks the app's start against a freshly reset MymallServer. With no seller cached, the
 * launcher's DashBoard closes itself and opens login, and a first run adds the guide on top. Seed
 * credentials reach the DashBoard's launch grid, while empty or wrong input keeps the login screen
 * open. setUp runs before each test, so the seed data and the sync service's binder are in place
 * before any activity starts. The "first" preference decides whether the guide opens, so the later
 * tests set it to false.
 */
package com.pelvato.Seller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import org.robolectric.RuntimeEnvironment;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.ActivitySplash;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.R;
import mymall.server.MymallServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.Host;

/** The start: StartApp, then the launcher DashBoard, which opens the login screen when no seller is cached. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void setUp() {
        MymallServer.ensureRunning();
        MymallServer.reset();
        Host.registerSyncService();
    }

    @Test
    public void launcherOpensLoginAndFirstRunGuide() {
        // StartApp points the client at the server that the manifest's meta-data names
        assertEquals("http://127.0.0.1:8380/mymall/services/",
                PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getString("SERVER_URL", null));
        // DashBoard finishes in onCreate when no seller is cached, so Host.launch destroys it
        // instead of resuming it.
        DashBoard home = Host.launch(DashBoard.class, LAUNCHER);
        assertTrue(home.isFinishing());
        // Started intents come out in order: login comes before the guide.
        Activity login = Host.startNext();
        assertTrue(login instanceof ActivityLogin);
        assertNotNull(login.findViewById(R.id.button_login));
        // first run: the guide opens over the login screen, and its start button closes it for good
        Activity guide = Host.startNext();
        assertTrue(guide instanceof ActivitySplash);
        guide.findViewById(R.id.btn_start).performClick();
        assertTrue(guide.isFinishing());
        // With a default of true, a missing key fails here, so the button must have written false.
        assertFalse(PreferenceUtil.getInstance(guide).getBoolean("first", true));
    }

    @Test
    public void sellerLogsInAndSeesTheLaunchGrid() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).put("first", false);
        Host.launch(DashBoard.class, LAUNCHER);
        Activity login = Host.startNext();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        // Login talks to the server on other threads, so the test waits for the screen to close.
        Await.until(login::isFinishing);
        Activity home = Host.startNext();
        assertTrue(home instanceof DashBoard);
        ViewPager grid = (ViewPager) home.findViewById(R.id.viewpager_launch_actions);
        // The grid's adapter appears later than the screen, so the test waits until it has at
        // least one page.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The screen text doubles as the failure message, so a miss shows what was on screen.
        assertTrue(Host.screenText(home), Host.screenText(home).contains("演示门店"));
        assertTrue(Host.screenText(home), Host.screenText(home).contains("收银"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnLogin() {
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).put("first", false);
        ActivityLogin login = Host.launch(ActivityLogin.class, new Intent());
        login.findViewById(R.id.button_login).performClick();
        // The empty-name toast is read at once, without Await, so it must be shown on the click
        // itself.
        assertEquals("用户名不得为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("wrong");
        login.findViewById(R.id.button_login).performClick();
        // Waits for a toast other than the empty-name one, then checks that the screen stayed
        // open.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null && !"用户名不得为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
