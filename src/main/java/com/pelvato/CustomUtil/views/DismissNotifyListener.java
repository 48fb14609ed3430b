/*
 * Forwards each dismissal to callback.onDismissed, passing on the DialogInterface that was closed.
 */
package com.pelvato.CustomUtil.views;

import android.content.DialogInterface;

final class DismissNotifyListener implements DialogInterface.OnDismissListener {
    final DialogHelper outer;
    final DialogEventCallback callback;

    DismissNotifyListener(final DialogHelper outer, final DialogEventCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // callback is not null-checked, so it must be non-null whenever the dialog can close.
        callback.onDismissed(dialog);
    }
}
