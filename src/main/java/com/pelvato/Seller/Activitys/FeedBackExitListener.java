/*
 * Dialog callback for the feedback screen: OK closes the dialog and then finishes the activity,
 * with no result set here. Cancel and dismiss events do nothing.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class FeedBackExitListener implements DialogEventCallback {
    final ActivityFeedBack owner;

    FeedBackExitListener(ActivityFeedBack back) {
        this.owner = back;
    }

    @Override
    public void onOk(Dialog dialog) {
        dialog.dismiss();
        owner.finish();
    }

    @Override
    public void onDismissed(DialogInterface dialog) {

    }

    @Override
    public void onCancel(Dialog dialog) {

    }
}
