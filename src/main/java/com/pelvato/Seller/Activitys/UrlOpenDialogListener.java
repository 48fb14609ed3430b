package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class UrlOpenDialogListener implements DialogActionCallback {
	final DashBoard dashBoard;
	final String url;

	UrlOpenDialogListener(DashBoard paramDashBoard, String paramString) {
		this.dashBoard = paramDashBoard;
		this.url = paramString;
	}

	@Override
	public final void onCancel(Dialog paramDialog) {
		paramDialog.dismiss();
	}

	@Override
	public final void onConfirm(Dialog paramDialog) {
		// The dialog is closed before the view intent starts. startActivity throws
		// ActivityNotFoundException if no app can handle the url.
		paramDialog.dismiss();
		Intent localIntent = new Intent(
				"android.intent.action.VIEW", Uri.parse(url));
		dashBoard.startActivity(localIntent);
	}
}
