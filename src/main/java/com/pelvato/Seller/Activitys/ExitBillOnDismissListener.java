/*
 * Dialog callback that closes the cashier bill screen. Pressing OK, or any dismissal of the
 * dialog, sets RESULT_OK and finishes the activity, with OK first dismissing the dialog. The
 * cancel callback is empty.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class ExitBillOnDismissListener implements DialogEventCallback {
    final ActivityCashierBill owner;

    ExitBillOnDismissListener(ActivityCashierBill bill) {
        this.owner = bill;
    }

    @Override
    public void onOk(Dialog dialog) {
        dialog.dismiss();
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        owner.setResult(Activity.RESULT_OK);
        owner.finish();
    }

    @Override
    public void onCancel(Dialog dialog) {
    }
}
