/*
 * Confirm/cancel callback for the gift-info dialog; confirm closes it, shows progress and asks the
 * seller client to load by the current gift token's id.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class GiftInfoDialogListener
  implements DialogActionCallback
{
  final ActivityGiftInfo activity;

  GiftInfoDialogListener(ActivityGiftInfo activity)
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
    this.activity.progressDialog.show();
    // The reply is delivered as message 24 to the activity's handler.
    this.activity.sellerClient.loadByLong(this.activity.messageHandler.obtainMessage(24), this.activity.giftToken.getId());
  }
}
