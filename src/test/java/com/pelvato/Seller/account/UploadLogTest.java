/*
 * Checks that a saved offline-upload summary can be reached from the notification the sync posts.
 * A signed-in session stores one stats snapshot locally, a notification is posted through the
 * app's helper, and the intent that notification carries is used to launch the upload log. The log
 * must then list exactly that snapshot with its counts in words.
 */
package com.pelvato.Seller.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.StatsSnapshot;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ActivityUploadLog;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.Host;

@RunWith(RobolectricTestRunner.class)
public class UploadLogTest {
    /** An offline upload's counts, kept as the batch upload keeps them, reached from the notification the sync posts. */
    @Test
    public void notificationOpensTheOfflineUploadLog() {
        Host.signIn();
        StatsSnapshot run = new StatsSnapshot();
        run.sum = System.currentTimeMillis();
        run.maxValue = 4;
        run.count = 3;
        run.minValue = 1;
        // Judging by the expected text below, maxValue is shown as the total (4), count as the
        // successful uploads (3) and minValue as the failures (1).
        new LocalDataStore(AccountSession.app()).saveStats(run);

        new NotificationHelper(AccountSession.app()).showNotification("提示", "离线数据上传完成!");
        NotificationManager manager = (NotificationManager) AccountSession.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 assumes this helper call posted the first notification since sign-in.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's pending intent is unwrapped to the intent it would start, so its
        // action can be checked and reused for the launch below.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("intent_cash_log", intent.getAction());

        // setup() takes the activity through create, start and resume, so its list is filled
        // before it is read.
        ActivityUploadLog log = Robolectric.buildActivity(ActivityUploadLog.class, intent).setup().get();
        ListView list = (ListView) log.findViewById(R.id.upload_history_list);
        // One row, matching the single snapshot saved above.
        assertEquals(1, list.getAdapter().getCount());
        TextView count = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.count);
        assertEquals("共4条商品，成功上传3条商品，失败上传1条商品", count.getText().toString());
    }
}
