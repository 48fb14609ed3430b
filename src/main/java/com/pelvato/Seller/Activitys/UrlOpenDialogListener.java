/*
 * Two-button dialog callback for a given URL. Cancel only dismisses the dialog. Confirm dismisses
 * it and then starts a view intent for the parsed URL through the dashboard, so the system chooses
 * an app to open it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class UrlOpenDialogListener implements DialogActionCallback {
	final DashBoard dashBoard;
	final String url;

	UrlOpenDialogListener(DashBoard dashBoard, String url) {
		this.dashBoard = dashBoard;
		this.url = url;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		Intent intent = new Intent(
				"android.intent.action.VIEW", Uri.parse(url));
		dashBoard.startActivity(intent);
	}
}
