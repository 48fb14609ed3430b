/*
 * Handles the change-password dialog: checks that both fields hold text, then closes the dialog,
 * shows a progress dialog and sends the old and new password through SellerServiceClient, whose
 * reply arrives as message 62 on the activity's handler.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogTwoFieldCallback;
import com.pelvato.Seller.async.SellerServiceClient;

final class MyInfoPasswordListener implements DialogTwoFieldCallback {

  final ActivityMyInfo activity;

  MyInfoPasswordListener(ActivityMyInfo activity_) {
    activity = activity_;
  }

  /**
   * A plain confirm without inputs just closes the dialog.
   */
  @Override
  public final void onConfirm(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public final void onConfirmWithInputs(Dialog dialog, EditText text1, EditText text2) {
    String oldPass = text1.getText()
        .toString();
    String newPass = text2.getText()
        .toString();
    // With an empty field the dialog stays open and only a toast appears, so the user can correct
    // the entry.
    if (StringUtil.isEmpty(oldPass)) {
      Toast.makeText(activity, "旧密码不能为空!", Toast.LENGTH_SHORT)
          .show();
    } else if (StringUtil.isEmpty(newPass)) {
      Toast.makeText(activity, "新密码不能为空!", Toast.LENGTH_SHORT)
          .show();
    } else {
      dialog.dismiss();
      activity.loadingDialog = activity.dialogFactory.createProgressDialog("正在更改...");
      activity.loadingDialog.show();
      SellerServiceClient client = new SellerServiceClient(activity);
      client.fetchByTwoStrings(oldPass, newPass, activity.messageHandler.obtainMessage(62));
    }
  }
}
