/*
 * Handles the two buttons of a dialog raised by a goods save task. Cancel closes the add-goods
 * screen. Confirm clears the form so another item can be entered. Both report RESULT_OK to the
 * calling screen.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class AddGoodsDetailDialogListener2 implements DialogActionCallback {
	final GoodsSaveTask owner;

	AddGoodsDetailDialogListener2(GoodsSaveTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
		// -1 is Activity.RESULT_OK, and it is set before finish so the calling screen receives it.
		this.owner.detail.setResult(-1);
		this.owner.detail.finish();
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		ActivityAddGoodsDetail.clearForm(this.owner.detail);
		ActivityAddGoodsDetail
				.resetInput(this.owner.detail);
		this.owner.detail.barcodeInput.requestFocus();
		// The result is set but the screen stays open, so the caller still gets OK whenever the
		// user later leaves.
		this.owner.detail.setResult(-1);
	}
}
