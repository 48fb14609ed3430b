/*
 * Handles a dialog on the send-cash screen. OK just closes the dialog and leaves the user on the
 * screen. Cancel closes it and finishes the activity. Dismiss events are not handled.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class SendCashDialogListener implements DialogEventCallback {
    final ActivitySendCash activity;

    SendCashDialogListener(ActivitySendCash activitySendCash) {
        this.activity = activitySendCash;
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onOk(Dialog dialog) {
        dialog.dismiss();
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
        // The dialog is dismissed before finish, so it does not outlive the activity's window.
        this.activity.finish();
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onDismissed(DialogInterface dialog) {
    }
}
