/*
 * Reports a click as callback.onOk with the dialog captured at construction. Nothing happens when
 * callback is null, and this class does not dismiss the dialog.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class SelectDialogClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogEventCallback callback;
    final Dialog dialog;

    SelectDialogClickListener(final DialogHelper outer, final DialogEventCallback callback, final Dialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onOk(dialog);
        }
    }
}
