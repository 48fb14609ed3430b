/*
 * Opens the quantity dialog for one row when its count text is tapped, seeding it with the goods'
 * current count; QuantityDialogListener applies what is entered.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class QuantityClickListener implements View.OnClickListener
{
  final GoodsCursorAdapter adapter;

  final GoodsDTO goods;

  final TextView countView;

  final CheckBox checkBox;

  QuantityClickListener(final GoodsCursorAdapter adapter,
      final GoodsDTO goods, final TextView countView,
      final CheckBox checkBox)
  {
    this.adapter = adapter;
    this.goods = goods;
    this.countView = countView;
    this.checkBox = checkBox;
  }

  public final void onClick(final View v)
  {
    // The dialog callback reads this row through currentGoods, so it is set before the dialog
    // opens.
    adapter.currentGoods = this.goods;
    adapter.dialogHelper.showChangePriceDialog("",
        adapter.currentGoods.getUsedCount().intValue(), new QuantityDialogListener(this));
  }
}
