/*
 * Any broadcast makes the dashboard's goods service refresh everything, with a code 24 message
 * that DashBoardHandler handles as launch actions.
 */
package com.pelvato.Seller.Activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DashBoardBroadcastReceiver extends BroadcastReceiver {
	final DashBoard dashBoard;

	DashBoardBroadcastReceiver(DashBoard activity) {
		dashBoard = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		dashBoard.goodsService
				.refreshAll(dashBoard.handler.obtainMessage(24));
	}
}
