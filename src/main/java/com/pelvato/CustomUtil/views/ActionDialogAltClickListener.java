/*
 * Forwards a click on the view it is set on to callback.onCancel, with the dialog captured at
 * construction. A null callback makes the click do nothing, and this class never dismisses the
 * dialog itself.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class ActionDialogAltClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final DialogActionCallback callback;
    final Dialog dialog;

    ActionDialogAltClickListener(final DialogHelper outer, final DialogActionCallback callback, final Dialog dialog) {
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
