/*
 * Button callbacks for a dialog: cancel only closes it, while confirm closes it and then opens
 * ActivityCashRecord from the CashbackDialog's context.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashRecordDialogListener implements DialogActionCallback {
	final CashbackDialog host;

	CashRecordDialogListener(CashbackDialog host) {
		this.host = host;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		host.context.startActivity(new Intent(host.context,
				ActivityCashRecord.class));
	}
}
