/*
 * Dialog callback for the number-input activity whose OK button closes the dialog and then
 * finishes the activity; cancel and dismissal do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class InputNumberDialogListener
  implements DialogEventCallback
{
  final ActivityInputNumber activity;

  InputNumberDialogListener(ActivityInputNumber activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
  }

  @Override
  public final void onDismissed(DialogInterface dialogInterface)
  {
  }

  @Override
  public final void onOk(Dialog dialog)
  {
    dialog.dismiss();
    this.activity.finish();
  }
}
