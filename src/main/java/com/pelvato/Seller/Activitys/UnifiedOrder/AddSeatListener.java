/*
 * seat validates the inputs and builds the DTO. onConfirmWithInputs closes the dialog and saves
 * only when a seat comes back, so a bad number keeps the dialog open for correction.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogTwoFieldCallback;

/**
 * The add-seat dialog: a number (digits) and a name make a new seat; the second button cancels.
 */
final class AddSeatListener implements DialogTwoFieldCallback {
	final ActivityOrderSetting setting;

	AddSeatListener(ActivityOrderSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInputs(Dialog dialog, EditText numberInput, EditText nameInput) {
		UnifiedOrderSeatConfigDTO seat = seat(setting, numberInput, nameInput);
		if (seat != null) {
			dialog.dismiss();
			ActivityOrderSetting.saveSeatConfig(setting, seat);
		}
	}

	/** A seat from the inputs, or null (with a toast) when the number is not digits. */
	static UnifiedOrderSeatConfigDTO seat(ActivityOrderSetting setting, EditText numberInput, EditText nameInput) {
		String number = numberInput.getText().toString().trim();
		// The 9-digit cap keeps Integer.valueOf within int range: 999999999 fits, while ten digits
		// could exceed 2147483647. isDigitsOnly rejects signs, dots and inner spaces.
		if (number.length() == 0 || number.length() > 9 || !TextUtils.isDigitsOnly(number)) {
			ToastUtil.show(setting, "请输入餐台编号");
			return null;
		}
		UnifiedOrderSeatConfigDTO seat = new UnifiedOrderSeatConfigDTO();
		seat.setNumber(Integer.valueOf(number));
		// The name may be empty; only the number is checked.
		seat.setName(nameInput.getText().toString().trim());
		return seat;
	}
}
