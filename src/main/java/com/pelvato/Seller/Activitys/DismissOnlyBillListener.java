/*
 * Dialog callback for the cashier bill screen whose OK button only closes the dialog. Cancel and
 * dismiss events do nothing, so onCancel leaves the dialog as it is.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class DismissOnlyBillListener implements DialogEventCallback {
    final ActivityCashierBill owner;

    DismissOnlyBillListener(ActivityCashierBill bill) {
        this.owner = bill;
    }

    @Override
    public void onOk(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
    }

    @Override
    public void onCancel(Dialog dialog) {
    }
}
