package com.pelvato.Seller.Activitys;

import android.content.DialogInterface;

/**
 * Any dismissal ends the screen with result 74, the same code that cancel uses in
 * SendGiftTokenDialogListener.
 */
final class SendGiftTokenDismissListener implements DialogInterface.OnDismissListener {
    final ActivitySendGiftToken activity;

    SendGiftTokenDismissListener(ActivitySendGiftToken activitySendGiftToken) {
        this.activity = activitySendGiftToken;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // After "去建券" the screen is already finishing with 73, which must not be overwritten.
        if (!this.activity.isFinishing()) {
            this.activity.setResult(74);
            this.activity.finish();
        }
    }
}
