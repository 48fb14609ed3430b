/*
 * Positive-button handler for the prompt dialog: it confirms the pending JavaScript prompt with
 * the EditText's text, which becomes the string that prompt() returns in the page.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class ConfirmJsPromptListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient chromeClient;
    final JsPromptResult promptResult;
    final EditText input;
    
    ConfirmJsPromptListener(CustomWebChromeClient chromeClient, JsPromptResult promptResult, EditText input){
        this.chromeClient = chromeClient;
        this.promptResult = promptResult;
        this.input = input;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read at click time, so any edits the user made to the prefilled default
        // value are included.
        promptResult.confirm(input.getText().toString());
    }
}
