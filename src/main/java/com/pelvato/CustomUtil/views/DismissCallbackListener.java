/*
 * Tells callback.onDismissed, with no arguments, when the dialog it is registered on closes.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.content.DialogInterface;

final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    final DialogHelper outer;
    final DialogInputCallback callback;
    final Dialog dialog;

    DismissCallbackListener(final DialogHelper outer, final DialogInputCallback callback, final Dialog dialog) {
        this.outer = outer;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // callback has no null check here, so it must be set before this listener can fire.
        callback.onDismissed();
    }
}
