/*
 * Reports a click as callback.onCancel(dialog), using the dialog given at construction. Nothing
 * happens when callback is null, and the dialog is not closed here.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class ActionDialogClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogActionCallback callback;
    final Dialog dialog;

    ActionDialogClickListener(final DialogHelper outer, final DialogActionCallback callback, final Dialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onCancel(dialog);
        }
    }
}
