/*
 * DatePickerDialog built with the DatePickerTheme style whose onStop is overridden to do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Context;

import com.pelvato.Seller.R;

public final class SilentDatePickerDialog extends DatePickerDialog {

	public SilentDatePickerDialog(Context context,
			DatePickerDialog.OnDateSetListener listener, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, R.style.DatePickerTheme, listener, year, monthOfYear, dayOfMonth);
	}

	/**
	 * super.onStop is not called, so DatePickerDialog's own stop handling never runs.
	 */
	@Override
	protected final void onStop() {
	}
}
