package com.pelvato.CustomUtil.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.pelvato.CustomUtil.views.DialogChoiceCallback;
import com.pelvato.CustomUtil.views.DialogHelper;

/**
 * 应用级的工具方法
 */
public final class AppUtils {

    /** 外部存储是否可用 */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 显示data的二维码，点关闭或背景都关闭对话框 */
    public static void showQrCodeDialog(String data, Activity activity) {
        new DialogHelper(activity).showQrCodeDialog(activity, data, "", new DialogChoiceCallback() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }
}
