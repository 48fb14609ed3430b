/*
 * Stores the picked option's id as the selected mode. Mode 0 then finishes the payment at once,
 * and mode 1 opens the QR scanner under request code 24. The method dialog is closed afterwards.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.widget.AdapterView;

import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.views.ItemSelectedListener;
import com.pelvato.Seller.R;

final class PayListOptionItemListener implements ItemSelectedListener {

  final ActivityPayList activity;
  final long mode;

  PayListOptionItemListener(ActivityPayList activity_, long mode_) {
    activity = activity_;
    mode = mode_;
  }

  @Override
  public final void onItemSelected(AdapterView parent, int position, long id) {

    activity.selectedMode = id;
    // Any other mode only records the choice.
    if (mode == 0L) {
      activity.finishPayment();
    } else if (mode == 1L) {
      Intent intent = new Intent(activity, CaptureActivity.class);
      intent.setAction("doNothing");
      intent.putExtra("title", activity.getString(R.string.customer_scan_title));
      activity.startActivityForResult(intent, 24);
    }
    activity.methodDialog.dismiss();
  }
}
