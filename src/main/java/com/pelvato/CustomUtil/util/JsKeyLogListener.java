/*
 * Key listener for the confirm dialog: it logs each key code and event at verbose level, then
 * reports the event handled, so back cannot cancel the dialog.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

final class JsKeyLogListener implements DialogInterface.OnKeyListener {
    final CustomWebChromeClient chromeClient;
    JsKeyLogListener(CustomWebChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm","keyCode==" + keyCode + "event=" + event);
        return true;
    }
}
