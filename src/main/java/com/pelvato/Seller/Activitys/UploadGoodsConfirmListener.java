/*
 * Confirm callback that hands the goods list to ActivityUploadGoods and closes
 * ActivityAddGoodsList; cancel only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.views.DialogActionCallback;

import java.util.ArrayList;

final class UploadGoodsConfirmListener
  implements DialogActionCallback
{
  final ActivityAddGoodsList owner;
  final ArrayList goods;

  UploadGoodsConfirmListener(ActivityAddGoodsList activity, ArrayList goodsList)
  {
    this.owner = activity;
    this.goods = goodsList;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
    Intent intent = new Intent(this.owner, ActivityUploadGoods.class);
    // The upload screen gets the "start_uploading" action and the goods under GoodsDTO's class
    // name; finishing the owner removes it from the back stack.
    intent.setAction("start_uploading");
    intent.putExtra(GoodsDTO.class.getName(), this.goods);
    this.owner.startActivity(intent);
    this.owner.finish();
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
  }
}
