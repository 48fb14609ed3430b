/*
 * Forwards each countdown tick to the activity's handler as message 26: arg1 0 with the remaining
 * count in obj while running, and arg1 -1 without obj when it ends.
 */
package com.pelvato.Seller.Activitys;

import android.os.Message;

import com.pelvato.CustomUtil.util.CountdownListener;

final class PayListResultCallback implements CountdownListener {

  final ActivityPayList activity;

  PayListResultCallback(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void onTick(long counts, boolean end) {
    Message msg = new Message();
    msg.what = 26;
    if (!end) {
      msg.arg1 = 0;
      msg.obj = counts;
      activity.messageHandler.sendMessage(msg);
    } else {
      msg.arg1 = -1;
      activity.messageHandler.sendMessage(msg);
    }
  }
}
