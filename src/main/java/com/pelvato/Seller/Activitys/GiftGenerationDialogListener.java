/*
 * Confirm/cancel callback for the gift-generation dialog: cancel only closes it, while confirm
 * closes it, shows the save progress dialog and saves the gift token with its image.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class GiftGenerationDialogListener
  implements DialogActionCallback
{
  final ActivityGenerationGift activity;

  GiftGenerationDialogListener(ActivityGenerationGift activity)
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
    this.activity.saveProgressDialog.show();
    // The save result comes back as message 24 on the activity's handler.
    this.activity.dataService.saveGiftToken(this.activity.messageHandler.obtainMessage(24), this.activity.giftToken, this.activity.imagePath);
  }
}
