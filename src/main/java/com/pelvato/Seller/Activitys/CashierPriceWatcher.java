/*
 * Keeps the paid-amount field of the cashier bill to at most two decimal places and asks the
 * activity to recompute the change after every edit.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class CashierPriceWatcher implements TextWatcher {
    final ActivityCashierBill owner;

    CashierPriceWatcher(ActivityCashierBill bill) {
        this.owner = bill;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String str = owner.paidAmountInput.getText().toString();
        // Example: "3.456" splits into "3" and "456", which has three fraction digits, so the last
        // character is removed, giving "3.45". "12." splits into one part and passes.
        String[] parts = str.split("\\.");
        // allow at most two digits after the decimal point
        if (parts.length > 1) {
            if (parts[1].length() > 2) {
                owner.paidAmountInput.setText(text.delete(text.length() - 1, text
                        .length()));
                // Moves the cursor to the end of the shortened text after setText.
                CharSequence tmpText = owner.paidAmountInput.getText();
                if (tmpText instanceof Spannable) {
                    Spannable spanText = (Spannable) tmpText;
                    Selection.setSelection(spanText, tmpText.length());
                }
                Toast.makeText(owner, "小数点后最多两位", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every change, including after a trim.
        owner.updateChange();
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
