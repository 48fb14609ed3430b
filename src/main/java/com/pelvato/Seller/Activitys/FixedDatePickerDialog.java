package com.pelvato.Seller.Activitys;

import android.app.DatePickerDialog;
import android.content.Context;

import com.pelvato.Seller.R;

/**
 * Date picker dialog built with a fixed theme resource.
 */
public final class FixedDatePickerDialog extends DatePickerDialog
{
  public FixedDatePickerDialog(Context paramContext, DatePickerDialog.OnDateSetListener paramOnDateSetListener, int paramInt1, int paramInt2, int paramInt3)
  {
    super(paramContext, R.style.DatePickerTheme, paramOnDateSetListener, paramInt1, paramInt2, paramInt3);
  }

  /**
   * The empty body means DatePickerDialog's own onStop handling never runs.
   */
  @Override
  protected final void onStop()
  {
  }
}
