/*
 * Date picker dialog styled with R.style.DatePickerTheme whose onStop is empty, so the superclass
 * stop handling does not run when the dialog stops.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Context;

import com.pelvato.Seller.R;

public final class FixedDatePickerDialog extends DatePickerDialog
{
  public FixedDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int dayOfMonth)
  {
    super(context, R.style.DatePickerTheme, listener, year, month, dayOfMonth);
  }

  @Override
  protected final void onStop()
  {
  }
}
