/*
 * Confirm/cancel callback for the goods-list delete dialog; confirm closes it and deletes the
 * goods whose ids the adapter reports as checked.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class GoodsConfirmDialogListener
  implements DialogActionCallback
{
  final ActivityGoodsWithoutCategory activity;

  GoodsConfirmDialogListener(ActivityGoodsWithoutCategory activity)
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
    this.activity.deleteGoods(this.activity.adapter.getCheckedIds());
  }
}
