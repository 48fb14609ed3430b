/*
 * Raises a receipts goods row's quantity by one per tap when stock allows, records it in the
 * adapter's quantities map, adds the goods to checkedGoods, checks the box and updates the count
 * text; otherwise it shows a stock-limit toast.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

import java.util.HashSet;

final class QuantityIncreaseClickListener implements View.OnClickListener {
    final TextView countView;
    final CheckBox checkBox;

    final ReceiptsOrderGoodsDTO goods;
    final ReceiptsGoodsAdapter2 owner;

    QuantityIncreaseClickListener(ReceiptsGoodsAdapter2 owner, ReceiptsOrderGoodsDTO goods,
                                  CheckBox checkBox, TextView countView) {
        this.owner = owner;
        this.goods = goods;
        this.checkBox = checkBox;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The new quantity may not exceed stock: with stock 5, quantity 4 becomes 5, but a tap at
        // 5 shows the toast. A null stock number always shows the toast.
        if (goods.getStockNumber() != null &&
                (goods.getStockNumber() >= (goods.getQuantity() + 1))
                ) {
            goods.setQuantity((goods.getQuantity() + 1));
            owner.quantities.put(goods.getGoodsId(),
                    goods.getQuantity());
            if (goods.getQuantity() > 0) {
                // checkedGoods is created here if it is null, for example after setCheckedGoods
                // was given null.
                if (owner.checkedGoods == null) {
                    owner.checkedGoods = new HashSet();
                }
                owner.checkedGoods.add(goods);
                checkBox.setChecked(true);
            }
            countView.setText("x "
                    + goods.getQuantity());
        } else {
            Toast.makeText(owner.context, "超出库存限制了",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
