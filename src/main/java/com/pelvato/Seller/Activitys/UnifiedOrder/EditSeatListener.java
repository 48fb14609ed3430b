/*
 * Dialog callback for an existing seat. The plain confirm deletes the seat. Confirming with inputs
 * builds a seat from the two fields through AddSeatListener.seat and saves it with the old id
 * copied in.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.widget.EditText;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.pelvato.CustomUtil.views.DialogTwoFieldCallback;

/**
 * The edit-seat dialog: saving keeps the seat's id; the second button removes the seat.
 */
final class EditSeatListener implements DialogTwoFieldCallback {
	final ActivityOrderSetting setting;
	final UnifiedOrderSeatConfigDTO seat;

	EditSeatListener(ActivityOrderSetting setting, UnifiedOrderSeatConfigDTO seat) {
		this.setting = setting;
		this.seat = seat;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		ActivityOrderSetting.removeSeatConfig(setting, seat);
	}

	@Override
	public void onConfirmWithInputs(Dialog dialog, EditText numberInput, EditText nameInput) {
		UnifiedOrderSeatConfigDTO changed = AddSeatListener.seat(setting, numberInput, nameInput);
		// When AddSeatListener.seat returns null, nothing is saved and the dialog stays open.
		if (changed != null) {
			changed.setId(seat.getId());
			dialog.dismiss();
			ActivityOrderSetting.saveSeatConfig(setting, changed);
		}
	}
}
