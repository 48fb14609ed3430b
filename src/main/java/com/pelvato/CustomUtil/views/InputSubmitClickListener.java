/*
 * Reports a click as callback.onConfirm(dialog) when callback is set. The two EditText views are
 * held by the listener, but onClick does not pass them, so the callback receives only the dialog.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputSubmitClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogTwoFieldCallback callback;
    final Dialog dialog;
    final EditText firstInput;
    final EditText secondInput;

    InputSubmitClickListener(final DialogHelper outer, final DialogTwoFieldCallback callback, final Dialog dialog,
            final EditText firstInput, final EditText secondInput) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onConfirm(dialog);
        }
    }
}
