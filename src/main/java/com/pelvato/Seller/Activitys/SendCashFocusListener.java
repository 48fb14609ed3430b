/*
 * Empties the cash amount field while it has focus and puts the saved text back when focus leaves.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;

final class SendCashFocusListener implements View.OnFocusChangeListener {
    final ActivitySendCash activity;

    SendCashFocusListener(ActivitySendCash activitySendCash) {
        this.activity = activitySendCash;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The text is saved before clearing, and clearing it does not touch cashNote because
            // the watcher skips empty text.
            this.activity.cashNote = this.activity.amountInput.getText().toString();
            this.activity.amountInput.setText("");
            return;
        }
        // If nothing was typed, the value saved on focus comes back; otherwise the watcher's
        // latest non-empty entry is shown.
        this.activity.amountInput.setText(this.activity.cashNote);
    }
}
