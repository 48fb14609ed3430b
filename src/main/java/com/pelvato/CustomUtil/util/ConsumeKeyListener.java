/*
 * Dialog key listener that reports every key event as handled, so the back key cannot cancel the
 * alert or prompt dialogs it is attached to.
 */
package com.pelvato.CustomUtil.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConsumeKeyListener implements DialogInterface.OnKeyListener {
    final CustomWebChromeClient chromeClient;
    ConsumeKeyListener(CustomWebChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
