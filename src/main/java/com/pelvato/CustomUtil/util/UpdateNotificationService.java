/*
 * Shows one download notification. onStartCommand reads the app name from preferences and the icon
 * and download URL from the intent, builds an ongoing notification, posts a start message and
 * starts a DownloadTask thread given this service. updateProgress and showResult are synchronized
 * and both rewrite notification 888 through the shared builder, so they need onStartCommand to
 * have built it first.
 */
package com.pelvato.CustomUtil.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class UpdateNotificationService extends Service {

	private NotificationCompat.Builder notificationBuilder;

	private NotificationManager notificationManager;
	
	Context context;
	
	private PreferenceUtil settings;
		
    String appName = "宜店";
    
    private int iconResId = 0;
	
	String downloadUrl = "";

	private PendingIntent createContentIntent(int flag) {
		// Wraps an empty Intent with request code 1.
		return PendingIntent.getActivity(context, 1, new Intent(),flag);
	}

	public final synchronized void updateProgress(int percent, String title,String text) {
		NotificationCompat.Builder builder = notificationBuilder;
		builder.setContentTitle(title);
		// The maximum is 100, so a percent of 45 shows the bar at 45%; reusing id 888 replaces the
		// same notification rather than adding a new one.
		builder.setProgress(100, percent, false);
		builder.setContentText(text);
		notificationManager.notify(888, notificationBuilder.build());
	}

	/**
	 * Marks the final state: the notification gets a ticker and stops being ongoing, so it can be
	 * dismissed.
	 */
	public final synchronized void showResult(String title,String text) {
		NotificationCompat.Builder builder = notificationBuilder;
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setTicker(title);
		builder.setContentIntent(createContentIntent(Notification.FLAG_AUTO_CANCEL));
		builder.setOngoing(false);
		notificationManager.notify(888, notificationBuilder.build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
        context = this;
        settings = PreferenceUtil.getInstance();
	}
	
	@Override
	public void onDestroy() {
		stopSelf();
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a system restart, skips all setup, so no builder or download thread
		// is created.
		if (intent != null) {
			appName = settings.getString("APP_NAME", "宜店");
			iconResId = intent.getIntExtra("drawableIcon", 0);
			downloadUrl = intent.getStringExtra("downLoadUrl");
			notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notificationBuilder = new NotificationCompat.Builder(context);
			NotificationCompat.Builder builder = notificationBuilder;
			builder.setContentIntent(createContentIntent(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));
			builder.setWhen(System.currentTimeMillis())
			.setPriority(NotificationCompat.PRIORITY_DEFAULT)
			.setOngoing(true)
			.setSmallIcon(iconResId);
			showResult(appName, "开始下载");
			new Thread(new DownloadTask(this)).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
