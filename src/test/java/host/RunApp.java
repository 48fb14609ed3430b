/*
 * Prints the app's screens instead of asserting anything. It follows every screen the app starts
 * from the launcher and prints each one. With the login property set, it signs in on the last
 * login screen seen and prints what follows.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.pelvato.Seller.Activitys.ActivityLogin;
import com.pelvato.Seller.Activitys.DashBoard;
import com.pelvato.Seller.R;
import mymall.server.MymallServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.Await;
import testutil.Host;

/**
 * The start command's host: starts the replacement server, then the app from its launcher, and prints each
 * screen the app opens. With -Dlogin=phone:password it types them into the login screen and taps login.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        MymallServer.ensureRunning();
        Host.registerSyncService();
        ActivityLogin login = null;
        Activity screen = Host.launch(DashBoard.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Drains the queue of started activities, keeping the latest login screen for the sign-in
        // below.
        for (; screen != null; screen = Host.startNext()) {
            show(screen);
            if (screen instanceof ActivityLogin) {
                login = (ActivityLogin) screen;
            }
        }
        String credentials = System.getProperty("login");
        if (credentials != null && login != null) {
            // The limit of 2 keeps a password containing ':' whole, and with no ':' the password
            // is empty.
            String[] parts = credentials.split(":", 2);
            ((EditText) login.findViewById(R.id.edit_phone)).setText(parts[0]);
            ((EditText) login.findViewById(R.id.edit_password)).setText(parts.length > 1 ? parts[1] : "");
            login.findViewById(R.id.button_login).performClick();
            show(login);
            for (screen = Host.startNext(); screen != null; screen = Host.startNext()) {
                show(screen);
            }
        }
    }

    private static void show(Activity screen) {
        // Each screen gets two seconds of real time with the main looper idling, so background
        // results land before its text is printed.
        long settled = System.currentTimeMillis() + 2000;
        Await.until(() -> System.currentTimeMillis() > settled);
        System.out.println("=== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        System.out.print(Host.screenText(screen));
    }
}
