/*
 * Callback for a dialog on the gift list activity in which only OK does anything, by closing the
 * dialog; the cancel and dismissal events are left empty.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class GiftListDialogListener
  implements DialogEventCallback
{
  final ActivityGiftList activity;

  GiftListDialogListener(ActivityGiftList activity)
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
  }
}
