/*
 * Serves one update prompt as both its button callback and its dismiss callback, holding the
 * download URL and the activity that shows the prompt. Both confirm paths close the dialog and
 * hand the URL to UpdateNotificationService through an Intent.
 */
package com.pelvato.CustomUtil.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelvato.CustomUtil.views.DialogActionCallback;
import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * 升级提示的监听：确认后由UpdateNotificationService在通知栏下载安装包；必须升级的提示关闭即退出当前页面
 */
final class UpdateDownloadListener implements DialogActionCallback, DialogEventCallback {
    final String url;
    final Activity activity;

    UpdateDownloadListener(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(activity, UpdateNotificationService.class);
        intent.putExtra("downLoadUrl", url);
        // Passes the application's icon resource id under "drawableIcon".
        intent.putExtra("drawableIcon", activity.getApplicationInfo().icon);
        activity.startService(intent);
    }

    @Override
    public final void onOk(Dialog dialog) {
        // OK behaves exactly like confirm.
        onConfirm(dialog);
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    /** 只有必须升级的提示（showReceiveSuccessDialog）通知关闭 */
    @Override
    public final void onDismissed(DialogInterface dialog) {
        activity.finish();
    }
}
