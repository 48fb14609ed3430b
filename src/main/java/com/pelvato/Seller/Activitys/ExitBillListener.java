/*
 * Dialog callback that ends the cashier bill screen. OK closes the dialog, then both OK and any
 * dismissal set RESULT_OK and finish the activity, so the caller sees success either way. Cancel
 * does nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class ExitBillListener implements DialogEventCallback {
    final ActivityCashierBill owner;

    ExitBillListener(ActivityCashierBill bill) {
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
