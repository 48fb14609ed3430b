/*
 * Handles the two buttons of a dialog that saves the QR bitmap on the generalize screen. Confirm
 * closes the dialog, saves the bitmap through qrHelper under a name that StringUtil.formatDate
 * builds from the current time, and shows a toast naming a folder under external storage. Cancel
 * only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogActionCallback;

import java.util.Date;

final class QrCodeSaveListener implements DialogActionCallback {
    final ActivityGeneralize owner;

    QrCodeSaveListener(ActivityGeneralize generalize) {
        this.owner = generalize;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        owner.qrHelper.saveBitmap(owner.qrBitmap, StringUtil.formatDate(new Date(
                System.currentTimeMillis())));
        Toast.makeText(owner, "二维码已成功保存到" + Environment.getExternalStorageDirectory()
                + "/YidianPic 文件夹内", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
