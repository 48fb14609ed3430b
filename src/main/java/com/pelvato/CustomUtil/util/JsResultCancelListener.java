/*
 * Cancels the pending JsResult when its dialog is cancelled, so the page's confirm() or prompt()
 * call is answered rather than left waiting; used for both dialog kinds.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultCancelListener implements DialogInterface.OnCancelListener {
    final CustomWebChromeClient chromeClient;
    final JsResult result;
    
    JsResultCancelListener(CustomWebChromeClient chromeClient,JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    
    
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
