/*
 * Lowers a receipts goods row's quantity by one per tap, writes the new value into the adapter's
 * quantities map keyed by goods id, and updates the count text. Outside batch mode the floor is 0,
 * and reaching 0 removes the goods from checkedGoods and unchecks the box; in batch mode the floor
 * is 1.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class QuantityDecreaseClickListener implements View.OnClickListener {

    final TextView countView;
    final CheckBox checkBox;

    final ReceiptsOrderGoodsDTO goods;
    final ReceiptsGoodsAdapter2 owner;

    QuantityDecreaseClickListener(ReceiptsGoodsAdapter2 owner, ReceiptsOrderGoodsDTO goods,
                                  TextView countView, CheckBox checkBox) {
        this.owner = owner;
        this.goods = goods;
        this.countView = countView;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Example, normal mode: quantity 1 becomes 0, the text reads x 0 and the row is unchecked;
        // at 0 a tap changes nothing.
        if (!owner.batchMode) {
            if (goods.getQuantity() > 0) {
                goods.setQuantity((goods.getQuantity() - 1));
                countView.setText("x "
                        + goods.getQuantity());
                owner.quantities.put(goods.getGoodsId(),
                        goods.getQuantity());
                if (goods.getQuantity() == 0) {
                    if (owner.checkedGoods != null)
                        owner.checkedGoods.remove(goods);
                    checkBox.setChecked(false);
                }
            }

        } else {
            // Example, batch mode: quantity 2 becomes 1, and a tap at 1 changes nothing, so the
            // quantity stays at 1 or more.
            if (goods.getQuantity() > 1) {
                goods.setQuantity((goods.getQuantity() - 1));
                countView.setText("x "
                        + goods.getQuantity());
                owner.quantities.put(goods.getGoodsId(),
                        goods.getQuantity());
                if (goods.getQuantity() == 0) {
                    if (owner.checkedGoods != null)
                        owner.checkedGoods.remove(goods);
                    checkBox.setChecked(false);
                }
            }
        }
    }

}
