/*
 * Dialog callback for the gift generation screen. When the sync service is bound, OK shows the
 * update progress dialog unless it is already showing, calls startSync(1), and closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class GiftPrintListener2 implements DialogEventCallback {
    final ActivityGenerationGift owner;

    GiftPrintListener2(ActivityGenerationGift gift) {
        this.owner = gift;
    }

    @Override
    public void onOk(Dialog dialog) {
        // While syncService is still null, OK has no effect and the dialog remains open.
        if (owner.syncService != null) {
            if (owner.updateProgressDialog != null
                    && !owner.updateProgressDialog.isShowing()) {
                owner.updateProgressDialog.show();
            }
            owner.syncService
                    .startSync(1);
            dialog.dismiss();
        }
    }

    @Override
    public void onDismissed(DialogInterface dialog) {

    }

    @Override
    public void onCancel(Dialog dialog) {

    }
}
