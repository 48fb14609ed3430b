/*
 * Turns a decoded scan into an activity result or a batch-scan callback, choosing by the action of
 * the intent passed in. All work happens in the constructor, so building the handler already sets
 * the result and, in most branches, finishes the activity. Each known action sends the scanned
 * text under its own extra keys along with the TEXT type ordinal; an unknown non-empty action does
 * nothing.
 */
package com.pelvato.CustomUtil.util.QRcode.result;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.StringUtil;

public final class AddressBookResultHandler extends ResultHandler {
    public AddressBookResultHandler(Activity activity, ParsedResult result,
                                    Result rawResult, Intent intent) {
        super(activity, result);
        result.getDisplayResult();
        String contents = rawResult.getText();
        // 判断是那个activity传进来要经色二维码或者条形码数据用来进行相应的处理
        String action = intent.getAction();
        // Without an action the caller gets the custom result code 100 instead of RESULT_OK; with
        // one, the case-sensitive string matches below decide.
        if (!StringUtil.isEmpty(action)) {
            // 只是进行返回数据
            if (action.equals("doNothing")) {
                if (!StringUtil.isEmpty(contents)) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("data", contents);
                    intent2.putExtra("type", ParsedResultType.TEXT.ordinal());
                    activity.setResult(Activity.RESULT_OK, intent2);
                    activity.finish();
                }
            } else if (action.equals("batch_scann")) {
                // The cast requires the host to be the capture activity; the scan goes to
                // handleBarcode and the preview restarts with 2000 passed in, and no finish
                // follows, so scanning continues.
                CaptureActivity captureActivity = (CaptureActivity) activity;
                captureActivity.handleBarcode(contents);
                captureActivity.restartPreviewAfter(2000);
                //礼品券
            } else if (action.equals("gift_token")) {

                // The comparison is on the decimal string, so identifier 1024 matches scanned
                // "1024" but not "01024"; a missing identifier stays -1 and leads to
                // RESULT_CANCELED.
                long giftID = intent.getLongExtra("identifier", -1);
                int position = intent.getIntExtra("position", -1);

                Intent intent1 = new Intent();
                if (giftID != -1) {
                    if (String.valueOf(giftID).equals(contents)) {
                        intent1.putExtra("compare_result", true);
                        intent1.putExtra("compare_desc", "回收成功!");
                        intent1.putExtra("identifier", giftID);
                        intent1.putExtra("position", position);
                        intent1.putExtra("type", ParsedResultType.TEXT.ordinal());
                        activity.setResult(Activity.RESULT_OK, intent1);
                    } else {
                        intent1.putExtra("compare_result", false);
                        intent1.putExtra("compare_desc", "对方礼品券与目前消费的礼品券不一致");
                        // A mismatch reports -1 as the identifier and leaves out position.
                        intent1.putExtra("identifier", -1);
                        intent1.putExtra("type", ParsedResultType.TEXT.ordinal());
                        activity.setResult(Activity.RESULT_OK, intent1);
                    }
                } else {
                    activity.setResult(Activity.RESULT_CANCELED);
                }

                activity.finish();
            } else if (action.equals("qrlogin")) {
                // qrlogin returns the text under "result" rather than "data", and does so even
                // when it is empty.
                Intent intent2 = new Intent();
                intent2.putExtra("result", contents);
                intent2.putExtra("type", ParsedResultType.TEXT.ordinal());
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
            }
        } else {
            Intent intent2 = new Intent();
            // As in doNothing, empty scan text sets no result and leaves the activity open.
            if (!StringUtil.isEmpty(contents)) {
                intent2.putExtra("data", contents);
                intent2.putExtra("type", ParsedResultType.TEXT.ordinal());
                activity.setResult(100, intent2);
                activity.finish();
            }
        }
    }
}
