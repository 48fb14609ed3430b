/*
 * Reacts to dialog callbacks: cancel is ignored, while both OK and the dismissed callback call
 * dismiss on the dialog they are handed.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class CashDoneDialogListener2 implements DialogEventCallback{
    final ActivityCashDone activity;
    
    CashDoneDialogListener2(ActivityCashDone activity){
        this.activity = activity;
    }
    
    @Override
    public void onCancel(Dialog dialog) {}

    @Override
    public void onOk(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
    	dialog.dismiss();
    }

}
