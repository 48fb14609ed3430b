/*
 * Ends the send-gift-token screen from a two-button dialog, with result 73 for confirm and 74 for
 * cancel, so the caller's onActivityResult can tell them apart. SendGiftTokenDismissListener also
 * reports 74 when the screen is not already finishing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class SendGiftTokenDialogListener implements DialogActionCallback {
    final ActivitySendGiftToken activity;

    SendGiftTokenDialogListener(ActivitySendGiftToken activitySendGiftToken) {
        this.activity = activitySendGiftToken;
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        this.activity.setResult(73);
        this.activity.finish();
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
        this.activity.setResult(74);
        this.activity.finish();
    }
}
