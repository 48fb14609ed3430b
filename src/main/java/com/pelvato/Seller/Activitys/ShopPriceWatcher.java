/*
 * Limits the cost price field of the add-goods screen to two decimal places. When a third fraction
 * digit appears, it deletes the last character and shows a toast.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class ShopPriceWatcher implements TextWatcher {
    final ActivityAddGoodsDetail owner;

    ShopPriceWatcher(ActivityAddGoodsDetail detail) {
        this.owner = detail;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String str = owner.costPriceInput.getText().toString();
        // Example: "0.125" splits into "0" and "125", which is too long, so it becomes "0.12";
        // "0.12" has two digits and is left as is.
        String[] parts = str.split("\\.");
        // allow at most two digits after the decimal point
        if (parts.length > 1) {
            if (parts[1].length() > 2) {
                owner.costPriceInput.setText(text.delete(text.length() - 1, text.length()));
                // Moves the cursor to the end of the shortened text.
                CharSequence tmpText = owner.costPriceInput.getText();
                if (tmpText instanceof Spannable)
                {
                    Spannable spanText = (Spannable) tmpText;
                    Selection.setSelection(spanText, tmpText.length());
                }
                Toast.makeText(owner, "小数点后最多两位", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }
}
