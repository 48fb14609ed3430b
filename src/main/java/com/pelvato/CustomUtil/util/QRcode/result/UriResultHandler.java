/*
 * Returns a scanned link to the caller, putting the text under both "data" and "result" and
 * tagging the type extra by scheme.
 */
package com.pelvato.CustomUtil.util.QRcode.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.pelvato.CustomUtil.util.StringUtil;

public final class UriResultHandler extends ResultHandler {
    public UriResultHandler(Activity activity, ParsedResult result,
                            Result rawResult) {
        super(activity, result);
        String contents = rawResult.getText();
        if (!StringUtil.isEmpty(contents)) {
            Intent intent2 = new Intent();
            intent2.putExtra("data", contents);
            intent2.putExtra("result", contents);
            Uri uri = Uri.parse(contents);
            if (uri != null) {
                // Scheme matching is exact, so "http" and "https" get the URI ordinal while "HTTP"
                // or "ftp" fall through to type 4.
                if ("http".equals(uri.getScheme())) {
                    intent2.putExtra("type", ParsedResultType.URI.ordinal());
                } else if ("https".equals(uri.getScheme())) {
                    intent2.putExtra("type", ParsedResultType.URI.ordinal());
                } else {
                    intent2.putExtra("type", 4);
                }
            }
            // Empty scan text skips this, leaving no result and the activity open.
            activity.setResult(Activity.RESULT_OK, intent2);
            activity.finish();
        }
    }
}
