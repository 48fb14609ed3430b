/*
 * Hands the dialog and both EditText views to callback.onConfirmWithInputs on click, or does
 * nothing when callback is null.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class InputConfirmClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogTwoFieldCallback callback;
    final Dialog dialog;
    final EditText firstInput;
    final EditText secondInput;

    InputConfirmClickListener(final DialogHelper outer, final DialogTwoFieldCallback callback, final Dialog dialog,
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
            // The views themselves are passed, not their text, so the callback reads whatever is
            // typed at the moment of the click.
            callback.onConfirmWithInputs(dialog, firstInput, secondInput);
        }
    }
}
