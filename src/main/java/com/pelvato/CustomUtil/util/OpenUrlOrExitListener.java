/*
 * Dialog callback tied to an Activity: OK closes the dialog and opens the stored URL with an
 * ACTION_VIEW intent, cancel does nothing, and any dismissal reported to onDismissed finishes the
 * Activity.
 */
package com.pelvato.CustomUtil.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pelvato.CustomUtil.views.DialogEventCallback;

final class OpenUrlOrExitListener implements DialogEventCallback{
    final String url;
    final Activity activity;
    OpenUrlOrExitListener(String url, Activity activity){
         this.url = url;
         this.activity = activity;
     }
    @Override
     public final void onOk(Dialog dialog) {
         dialog.dismiss();
         Uri uri = Uri.parse(url);
         Intent it = new Intent(Intent.ACTION_VIEW, uri);
         activity.startActivity(it);
     }
    
     @Override
     public final void onCancel(Dialog dialog) {
         
     }
    
     @Override
     public final void onDismissed(DialogInterface dialog) {
         activity.finish();
     }
}
