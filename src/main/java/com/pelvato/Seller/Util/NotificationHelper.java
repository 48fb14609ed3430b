/*
 * Posts a status-bar notification with the given ticker and text. It plays the default sound,
 * disappears when tapped, and opens ActivityUploadLog with the action intent_cash_log.
 */
package com.pelvato.Seller.Util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.Activitys.ActivityUploadLog;
import com.pelvato.Seller.R;

public final class NotificationHelper {
	
	private Context context;
	private NotificationManager notificationManager;
	private PreferenceUtil settings;
	
	public NotificationHelper(Context context){
		this.context = context;
		settings = PreferenceUtil.getInstance(this.context);
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public final void showNotification(String aTicker, String aText) {	// 显示通知栏提醒
		Notification notification = new Notification();
		notification.icon = R.drawable.icon_yidian_store;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.tickerText = aTicker;
		notification.when = System.currentTimeMillis();	
		Intent i = new Intent();
		
		i.setClass(context, ActivityUploadLog.class);
		i.setAction("intent_cash_log");	// 显示收支明细
		// Request code 0 and an equal intent each time mean that every notification shares one
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, 0);
		notification.setLatestEventInfo(context, aTicker, aText, contentIntent);
		// The shared counter in OrderStatus starts at 100 and increments after each post, so every
		// notification gets its own id instead of replacing the last one.
		notificationManager.notify(OrderStatus.notificationId++, notification);
	}

	

}
