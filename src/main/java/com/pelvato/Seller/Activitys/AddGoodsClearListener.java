/*
 * Confirmation callback for a goods-list dialog: confirming closes the dialog and deletes the
 * goods the adapter has selected, while cancelling only closes it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class AddGoodsClearListener
  implements DialogActionCallback
{
  final ActivityAddGoodsList owner;

  AddGoodsClearListener(ActivityAddGoodsList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
    this.owner.goodsAdapter.deleteSelected();
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
  }
}
