/*
 * Applies the quantity typed into the dialog opened by QuantityClickListener2, reaching the
 * adapter through owner.owner. It starts from the goods' current quantity, replaces it with the
 * input when that is all digits, then checks it against stock: if it fits, the goods, the
 * quantities map, the check box and the count text are updated and the dialog closes; if not, a
 * toast shows the stock and the text is selected for retyping.
 */
package com.pelvato.Seller.Adapters;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogTextInputCallback;

import java.util.HashSet;

final class QuantityInputCallback implements DialogTextInputCallback {

    final QuantityClickListener2 owner;

    QuantityInputCallback(QuantityClickListener2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirmWithInput(Dialog dialog, EditText datasetName) {
        // Empty input keeps the current quantity; non-digit input shows 输入不正确 and still goes on to
        // the stock check with the current quantity.
        owner.owner.pendingQuantity = owner.owner.pendingGoods.getQuantity();
        owner.owner.pendingCountView = owner.countView;
        owner.owner.pendingCheckBox = owner.checkBox;
        String input = datasetName.getText().toString();
        if (!StringUtil.isEmpty(input)) {
            if (TextUtils.isDigitsOnly(input)) {
                // isDigitsOnly rejects a sign, so negative input never gets here; a digit string
                // too long for an int makes parseInt throw NumberFormatException.
                owner.owner.pendingQuantity = Integer.parseInt(input);
            } else {
                ToastUtil.show(owner.owner.context, "输入不正确");
            }
        }
        if (owner.goods.getStockNumber() == null
                || owner.owner.pendingQuantity > owner.goods.getStockNumber()) {
            ToastUtil.show(owner.owner.context,
                    "超出库存限制了,当前库存: "
                            + owner.goods.getStockNumber());
            datasetName.selectAll();
        } else {
            owner.goods.setQuantity(owner.owner.pendingQuantity);
            owner.owner.quantities.put(
                    owner.goods.getGoodsId(),
                    owner.goods.getQuantity());
            // A quantity of 0 is stored but leaves the check box and checkedGoods as they were.
            if (owner.goods.getQuantity() > 0) {
                if (owner.owner.checkedGoods == null) {
                    owner.owner.checkedGoods = new HashSet();
                }
                owner.owner.checkedGoods.add(owner.goods);
                owner.checkBox.setChecked(true);
            }
            owner.countView
                    .setText("x "
                            + owner.goods
                            .getQuantity());

            owner.owner.pendingGoods = owner.goods;
            dialog.dismiss();
        }
    }

}
