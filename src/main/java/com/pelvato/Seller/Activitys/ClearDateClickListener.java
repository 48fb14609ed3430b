package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Clears the start or end date, chosen by view id. It sets the field to null and puts the prompt
 * text back. Other ids change nothing.
 */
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
    // 2131165337 is the start date view, 2131165339 the end date view
    switch (this.dateView.getId())
    {
    case 2131165337:
      this.activity.startDate = null;
      this.dateView.setText("选择开始日期");
      break;
    case 2131165339:
      this.activity.endDate = null;
      this.dateView.setText("选择结束日期");
      break;
    default:
      break;
    }
  }
}
