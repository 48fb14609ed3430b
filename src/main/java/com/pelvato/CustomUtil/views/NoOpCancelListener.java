/*
 * A cancel listener whose onCancel is empty, so a cancel reaches no code through it.
 */
package com.pelvato.CustomUtil.views;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {
    final DialogHelper outer;

    NoOpCancelListener(final DialogHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
