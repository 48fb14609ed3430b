/*
 * Confirm/cancel callback for a dialog in the gift management activity; confirm opens the
 * send-gift-token screen.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class GiftManageDialogListener
  implements DialogActionCallback
{
  final ActivityGiftManage activity;

  GiftManageDialogListener(ActivityGiftManage activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
    this.activity.startActivity(new Intent(this.activity, ActivitySendGiftToken.class));
    // Finishing right after the start takes the management screen off the back stack, so going
    // back does not return to it.
    this.activity.finish();
  }
}
