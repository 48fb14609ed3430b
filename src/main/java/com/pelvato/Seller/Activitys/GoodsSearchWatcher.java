/*
 * Watches the select-goods search box. Each edit either trims input that has reached thirty
 * characters or starts a GoodsSearchTask2 with the current text. Only afterTextChanged does any
 * work.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class GoodsSearchWatcher implements TextWatcher {
    final ActivitySelectGoods activity;

    GoodsSearchWatcher(ActivitySelectGoods activitySelectGoods) {
        this.activity = activitySelectGoods;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        String inputName = this.activity.searchInput.getText().toString();
        // Any length of 30 or more counts as too long, so the longest text searched is 29
        // characters; typing a 30th character drops it again.
        if (inputName.length() >= 30) {
            Toast.makeText(this.activity, "长度不能大于30", Toast.LENGTH_SHORT).show();
            // Deleting from s, the field's own Editable, and then calling setText both notify
            // watchers, so this method runs again with the shortened text and searches with it.
            this.activity.searchInput.setText(s.delete(s.length() - 1, s.length()));
            CharSequence text = this.activity.searchInput.getText();
            if (text instanceof Spannable) {
                // The cursor is moved to the end, because setText would otherwise leave it at the
                // start.
                Selection.setSelection((Spannable) text, text.length());
                return;
            }
            return;
        }
        // Empty text also starts a search, with an empty keyword.
        new GoodsSearchTask2(this, inputName).execute(new Void[0]);
    }
}
