/*
 * Guards the cash amount field on the send-cash screen. It copies any non-empty text into the
 * activity's cashNote. It also trims input with more than two decimal places and shows a toast
 * warning.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;

final class SendCashAmountWatcher implements TextWatcher {
    final ActivitySendCash activity;

    SendCashAmountWatcher(ActivitySendCash activitySendCash) {
        this.activity = activitySendCash;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String maxStr = this.activity.amountInput.getText().toString();
        if (!StringUtil.isEmpty(maxStr)) {
            // Empty text leaves cashNote as it was, so SendCashFocusListener can restore the last
            // non-empty amount.
            this.activity.cashNote = maxStr;
        }
        // The split is on a literal dot. For example, "12.345" gives ["12","345"], whose three
        // decimals trigger a trim. "12." gives only ["12"], since split drops trailing empty
        // parts, so a lone dot passes.
        String[] split = maxStr.split("\\.");
        if (split.length > 1 && split[1].length() > 2) {
            // Only the last character is removed; the change runs this watcher again, so cashNote
            // moves from "12.345" to "12.34".
            this.activity.amountInput.setText(s.delete(s.length() - 1, s.length()));
            CharSequence text = this.activity.amountInput.getText();
            if (text instanceof Spannable) {
                Selection.setSelection((Spannable) text, text.length());
            }
            Toast.makeText(this.activity, "小数点后最多两位", Toast.LENGTH_SHORT).show();
        }
    }
}
