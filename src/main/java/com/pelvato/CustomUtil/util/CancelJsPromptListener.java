/*
 * Dialog button handler that cancels a pending JavaScript prompt, so the page's prompt() call gets
 * null; CustomWebChromeClient attaches it to the prompt dialog's neutral button.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class CancelJsPromptListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsPromptResult promptResult;
    
    CancelJsPromptListener(CustomWebChromeClient chromeClient, JsPromptResult promptResult){
        this.chromeClient = chromeClient;
        this.promptResult = promptResult;
    }
    
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        promptResult.cancel();
    }
}
