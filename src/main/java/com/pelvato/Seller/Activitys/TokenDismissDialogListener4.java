/*
 * Dialog callback for ActivityRecycleToken whose OK only dismisses the dialog; cancel and
 * dismissal do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class TokenDismissDialogListener4 implements DialogEventCallback {
	final ActivityRecycleToken token;

	TokenDismissDialogListener4(ActivityRecycleToken activityRecycleToken) {
		token = activityRecycleToken;
	}

	@Override
	public final void onCancel(Dialog dialog) {
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
	}

	@Override
	public final void onOk(Dialog dialog) {
		// Only the dialog passed in closes; the token activity stays open.
		dialog.dismiss();
	}
}
