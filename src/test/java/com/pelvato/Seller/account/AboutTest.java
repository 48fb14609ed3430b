/*
 * Drives the About screen's update check against the test server. One test finds the running build
 * current and checks that the server's share address is stored. The other forces version 0 so an
 * update is offered, confirms it, and runs the download service by hand until the install intent
 * and the finished notification appear.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.UpdateNotificationService;
import com.pelvato.Seller.Activitys.ActivityAbout;
import com.pelvato.Seller.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testutil.Await;
import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void updateCheckFindsThisVersionCurrent() {
        // Resets the server first, so the update answer does not depend on an earlier test.
        Host.resetServer();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        about.findViewById(R.id.check_update_button).performClick();
        Await.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The check also saves the server's share address under "share_address".
        assertEquals("http://127.0.0.1:8380/download/", PreferenceUtil.getInstance(about).getString("share_address", null));
    }

    /** On an older build the offer's confirm starts the download service, which fetches the package the update names and opens its install. */
    @Test
    public void olderBuildDownloadsTheUpdate() {
        Host.resetServer();
        // A versionCode of 0 makes the installed build older than any offered version, so the
        // update dialog appears.
        shadowOf(AccountSession.app().getPackageManager()).getInternalMutablePackageInfo(AccountSession.app().getPackageName()).versionCode = 0;
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        about.findViewById(R.id.check_update_button).performClick();
        AccountSession.clickInDialog(R.id.btn_confirm);
        // Reading the started service consumes it from the shadow's queue.
        Intent start = shadowOf(AccountSession.app()).getNextStartedService();
        assertEquals(UpdateNotificationService.class.getName(), start.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8380/download/seller.apk", start.getStringExtra("downLoadUrl"));
        // Robolectric only records started services, so the service is built and given a start
        // command here to actually download.
        Robolectric.buildService(UpdateNotificationService.class, start).create().startCommand(0, 1);
        Await.until(() -> shadowOf(AccountSession.app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(AccountSession.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file, which must be non-empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        NotificationManager notifications = (NotificationManager) AccountSession.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The download service posts its progress under notification id 888; the finished text is
        // read from that notification.
        assertEquals("下载完成", shadowOf(shadowOf(notifications).getNotification(888)).getContentText().toString());
    }
}
