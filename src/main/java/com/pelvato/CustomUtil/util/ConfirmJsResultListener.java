/*
 * Positive-button handler for the confirm dialog built by CustomWebChromeClient; confirming the
 * JsResult makes the page's confirm() call return true and lets its script continue.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ConfirmJsResultListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsResult result;
    
    ConfirmJsResultListener(CustomWebChromeClient chromeClient,JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
