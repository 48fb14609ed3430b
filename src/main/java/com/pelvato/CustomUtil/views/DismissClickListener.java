/*
 * Closes the captured dialog on any click, with no callback involved.
 */
package com.pelvato.CustomUtil.views;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final DialogHelper outer;
    final Dialog dialog;

    DismissClickListener(final DialogHelper outer, final Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
