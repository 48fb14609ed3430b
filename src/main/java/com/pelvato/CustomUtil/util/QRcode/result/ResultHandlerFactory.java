/*
 * Picks a result handler by the type ZXing's ResultParser assigns to the raw scan: URI results go
 * to UriResultHandler, and every other type, address book included, goes to
 * AddressBookResultHandler. Because the handlers act in their constructors, calling create already
 * delivers the scan to the activity.
 */
package com.pelvato.CustomUtil.util.QRcode.result;

import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;

public final class ResultHandlerFactory {

    public static ResultHandler create(CaptureActivity activity, Result rawResult, Intent source) {
        ResultHandler result;
        ParsedResult parsedResult = ResultParser.parseResult(rawResult);

        switch (parsedResult.getType()) {
            case ADDRESSBOOK:
                result = new AddressBookResultHandler(activity, parsedResult,
                        rawResult, source);
                break;
            case URI:
                result = new UriResultHandler(activity, parsedResult, rawResult);
                break;
            default:
                result = new AddressBookResultHandler(activity, parsedResult,
                        rawResult, source);
                break;
        }
        return result;
    }
}
