/*
 * Passes the dialog and the EditText view to callback.onConfirmWithInput on click, or does nothing
 * when callback is null. Because the view itself is passed, the callback reads the text as it
 * stands at click time.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class TextDialogClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogInputCallback callback;
    final Dialog dialog;
    final EditText input;

    TextDialogClickListener(final DialogHelper outer, final DialogInputCallback callback, final Dialog dialog,
            final EditText input) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onConfirmWithInput(dialog, input);
        }
    }
}
