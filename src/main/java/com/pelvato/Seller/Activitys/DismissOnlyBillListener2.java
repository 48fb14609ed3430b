/*
 * Dialog callback for the cashier bill screen whose OK button only closes the dialog. The cancel
 * and dismiss callbacks are empty, so onCancel leaves the dialog open.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class DismissOnlyBillListener2 implements DialogEventCallback {
    final ActivityCashierBill owner;

    DismissOnlyBillListener2(ActivityCashierBill bill) {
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
