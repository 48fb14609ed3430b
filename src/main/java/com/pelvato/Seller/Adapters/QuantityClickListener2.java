/*
 * Opens the quantity dialog when the count text of a receipts goods row is tapped. It stores the
 * row's goods as the adapter's pendingGoods, shows the shared DialogHelper with the current
 * quantity, and passes a QuantityInputCallback that reaches this listener's count view and check
 * box to apply the entered value.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class QuantityClickListener2 implements View.OnClickListener {
    final TextView countView;
    final CheckBox checkBox;

    final ReceiptsOrderGoodsDTO goods;
    final ReceiptsGoodsAdapter2 owner;

    QuantityClickListener2(ReceiptsGoodsAdapter2 owner, ReceiptsOrderGoodsDTO goods,
                           TextView countView, CheckBox checkBox) {
        this.owner = owner;
        this.goods = goods;
        this.countView = countView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        owner.pendingGoods = this.goods;
        owner.quantityDialog.showChangePriceDialog("修改数量",
                owner.pendingGoods.getQuantity(),
                new QuantityInputCallback(this));
    }
}
