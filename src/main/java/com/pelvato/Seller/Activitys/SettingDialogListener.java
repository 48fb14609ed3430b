/*
 * Confirms logout from the settings screen. Confirm closes the dialog and calls the activity's
 * logout, while cancel only closes it.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;

import com.pelvato.CustomUtil.views.DialogActionCallback;

final class SettingDialogListener implements DialogActionCallback {
    final ActivitySetting activity;

    SettingDialogListener(ActivitySetting activitySetting) {
        this.activity = activitySetting;
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onConfirm(Dialog dialog) {
        // The dialog is dismissed first, so it is gone before logout runs.
        dialog.dismiss();
        this.activity.logout();
    }

    @Override // com.pelvato.CustomUtil.views.DialogActionCallback
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
