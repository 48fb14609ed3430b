/*
 * Flips the row's checkbox when its container is tapped; the box's own change listener then
 * updates the adapter's selection and counts.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;

final class CheckToggleListener implements View.OnClickListener
{
  final GoodsCursorAdapter adapter;

  final CheckBox checkBox;

  CheckToggleListener(final GoodsCursorAdapter adapter, final CheckBox checkBox2)
  {
    this.adapter = adapter;
    this.checkBox = checkBox2;
  }

  public void onClick(final View v)
  {
    checkBox.setChecked(!checkBox.isChecked());
  }
}
