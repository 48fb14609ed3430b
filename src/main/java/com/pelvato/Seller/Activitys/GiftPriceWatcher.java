/*
 * Trims a price field on the gift generation screen to at most two decimal places and shows a
 * toast when it does. Unlike the cashier watcher, it triggers no recalculation.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

final class GiftPriceWatcher implements TextWatcher {
    final ActivityGenerationGift owner;
    final EditText input;

    GiftPriceWatcher(ActivityGenerationGift gift, EditText input) {
        this.owner = gift;
        this.input = input;
    }

    @Override
    public void afterTextChanged(Editable text) {

        String str = this.input.getText().toString();
        // Example: "9.999" has a three-digit fraction part, so the last character is deleted,
        // leaving "9.99". "9." yields one part and is accepted.
        String[] parts = str.split("\\.");
        // allow at most two digits after the decimal point
        if (parts.length > 1) {
            if (parts[1].length() > 2) {
                this.input.setText(text.delete(text.length() - 1, text
                        .length()));
                // Puts the cursor back at the end of the trimmed text.
                CharSequence tmpText = this.input.getText();
                if (tmpText instanceof Spannable) {
                    Spannable spanText = (Spannable) tmpText;
                    Selection.setSelection(spanText, tmpText.length());
                }
                Toast.makeText(owner, "小数点后最多两位", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
