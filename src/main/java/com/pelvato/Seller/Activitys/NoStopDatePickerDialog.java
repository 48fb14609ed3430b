/*
 * Date picker dialog built with the DatePickerTheme style whose stop callback is replaced by an
 * empty one; everything else comes from DatePickerDialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Context;

import com.pelvato.Seller.R;

public final class NoStopDatePickerDialog extends DatePickerDialog
{
  public NoStopDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener, int year, int month, int dayOfMonth)
  {
    super(context, R.style.DatePickerTheme, listener, year, month, dayOfMonth);
  }

  // Skips the default stop handling.
  @Override
  protected final void onStop()
  {
  }
}
