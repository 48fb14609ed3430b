/*
 * Handles a dialog on the send-gift-token screen. OK empties the phone field for another attempt.
 * Cancel opens ActivityClearTask with from_where set to "SendGift" and finishes this screen.
 * Dismiss does nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class SendGiftTokenClearListener implements DialogEventCallback {
    final ActivitySendGiftToken activity;

    SendGiftTokenClearListener(ActivitySendGiftToken activitySendGiftToken) {
        this.activity = activitySendGiftToken;
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onOk(Dialog dialog) {
        dialog.dismiss();
        this.activity.phoneInput.setText("");
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity, ActivityClearTask.class);
        intent.putExtra("from_where", "SendGift");
        intent.addFlags(268468224);
        this.activity.startActivity(intent);
        // finish runs after startActivity, so this screen closes once the new one has been
        // started.
        this.activity.finish();
    }

    @Override // com.pelvato.CustomUtil.views.DialogEventCallback
    public final void onDismissed(DialogInterface dialog) {
    }
}
