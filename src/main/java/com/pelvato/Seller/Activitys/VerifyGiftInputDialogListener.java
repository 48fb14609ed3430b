/*
 * Callbacks of the verify-gift code-entry dialog. Dismissal and a plain confirm only cancel the
 * activity's recycler. Confirming with input recycles the selected tokens with the typed code, if
 * that code is non-empty.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogInputCallback;

final class VerifyGiftInputDialogListener implements DialogInputCallback {
	final ActivityVerifyGift activity;

	VerifyGiftInputDialogListener(ActivityVerifyGift activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismissed() {
		this.activity.recycler.cancel();
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		this.activity.recycler.cancel();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		// Null or empty text keeps the dialog open and only shows an input-cannot-be-empty toast,
		// so recycleWithCode is reached only with a non-empty code.
		if (input.getText() != null) {
			String code = input.getText().toString();
			if (!StringUtil.isEmpty(code)) {
				// The dialog is closed and the recycler cancelled before the request, as on the
				// other paths.
				dialog.dismiss();
				this.activity.recycler.cancel();
				this.activity.recycleWithCode(
						this.activity.adapter.getSelectedTokens(), code);
			} else {
				Toast.makeText(this.activity, "输入不能为空!", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.activity, "输入不能为空!", Toast.LENGTH_SHORT).show();
		}

	}
}
