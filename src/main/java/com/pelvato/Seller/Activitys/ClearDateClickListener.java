/*
 * Dialog button handler that clears one date on the gift-generation activity, chosen by the id of
 * the TextView it was built with, and puts that view's prompt text back.
 */
package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;
import android.widget.TextView;

import com.pelvato.Seller.R;

final class ClearDateClickListener
  implements DialogInterface.OnClickListener
{
  final ActivityGenerationGift activity;
  final TextView dateView;

  ClearDateClickListener(ActivityGenerationGift activity, TextView dateView)
  {
    this.activity = activity;
    this.dateView = dateView;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // The pressed button is ignored and only the view id picks the date; a view with any other id
    // leaves both dates and its text unchanged.
    switch (this.dateView.getId())
    {
    case R.id.tv_start_date:
      this.activity.startDate = null;
      this.dateView.setText("选择开始日期");
      break;
    case R.id.tv_end_date:
      this.activity.endDate = null;
      this.dateView.setText("选择结束日期");
      break;
    default:
      break;
    }
  }
}
