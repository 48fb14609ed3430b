/*
 * Reports a click as callback.onCancel(dialog), using the dialog given at construction. The click
 * is ignored when callback is null, and the dialog is left open here.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class SelectAltDialogClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogEventCallback callback;
    final Dialog dialog;

    SelectAltDialogClickListener(final DialogHelper outer, final DialogEventCallback callback, final Dialog dialog) {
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
