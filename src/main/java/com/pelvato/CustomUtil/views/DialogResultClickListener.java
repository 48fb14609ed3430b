/*
 * Reports a click as callback.onConfirm with the dialog captured at construction. Nothing happens
 * when callback is null, and the dialog stays open unless the callback closes it.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class DialogResultClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogInputCallback callback;
    final Dialog dialog;

    DialogResultClickListener(final DialogHelper outer, final DialogInputCallback callback, final Dialog dialog) {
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
