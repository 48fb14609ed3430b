/*
 * Reports a click as callback.onAction with the dialog captured at construction, and skips the
 * call when callback is null. The index given at construction is stored with the listener, but
 * onClick passes only the dialog.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class IndexedDialogClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogSingleCallback callback;
    final Dialog dialog;
    final int index;

    IndexedDialogClickListener(final DialogHelper outer, final DialogSingleCallback callback, final Dialog dialog,
            final int index) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onAction(dialog);
        }
    }
}
