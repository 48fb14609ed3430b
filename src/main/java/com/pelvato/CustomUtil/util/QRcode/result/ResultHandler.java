/*
 * Base for the scan handlers, holding the activity and the parsed scan result.
 */
package com.pelvato.CustomUtil.util.QRcode.result;

import android.app.Activity;

import com.google.zxing.client.result.ParsedResult;

public abstract class ResultHandler {
    private final ParsedResult result;
    private final Activity activity;

    ResultHandler(Activity activity, ParsedResult result) {
        this.result = result;
        this.activity = activity;
    }

    /**
     * Drops carriage returns, so "a\r\nb" reads "a\nb".
     */
    public final CharSequence getText() {
        String text = result.getDisplayResult();
        return text.replace("\r", "");
    }
}
