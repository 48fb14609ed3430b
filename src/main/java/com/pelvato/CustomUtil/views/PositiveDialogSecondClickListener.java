/*
 * Forwards a click to callback.onConfirm with the dialog captured at construction. The click does
 * nothing when callback is null, and dismissing is not done by this listener.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class PositiveDialogSecondClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogActionCallback callback;
    final Dialog dialog;

    PositiveDialogSecondClickListener(final DialogHelper outer, final DialogActionCallback callback,
            final Dialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onConfirm(dialog);
        }
    }
}
