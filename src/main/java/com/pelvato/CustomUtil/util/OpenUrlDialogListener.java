/*
 * Dialog callback that, on confirm, closes the dialog and asks the system to view the stored URL
 * through an ACTION_VIEW intent started from the given context; cancel only closes the dialog.
 */
package com.pelvato.CustomUtil.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelvato.CustomUtil.views.DialogActionCallback;

/**
 * 打开网址的对话框监听
 *
 */
final class OpenUrlDialogListener implements DialogActionCallback {
    final String url;
    final Context context;
    OpenUrlDialogListener(String url, Context context){
        this.url = url;
        this.context = context;
    }
    @Override
    public final void onConfirm(Dialog dialog) {
        dialog.dismiss();
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    @Override
    public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
