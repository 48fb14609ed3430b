/*
 * Applies a payment method picked from a list at a fixed price: recomputes the amounts, records
 * the chosen amount, label and mode on the activity, applies the payment and closes the method
 * dialog.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemSelectedListener;

import java.util.ArrayList;

final class PayListCategoryItemListener implements ItemSelectedListener {

  final ActivityPayList activity;
  final double price;
  final ArrayList list;

  PayListCategoryItemListener(ActivityPayList activity_, double price_, ArrayList list_) {
    activity = activity_;
    price = price_;
    list = list_;
  }

  @Override
  public final void onItemSelected(AdapterView parent, int position, long id) {
    activity.payInfo = ActivityPayList.computeAmount(activity.discountTable, activity.memberConfig, price);
    activity.selectedAmount = price;
    // Points are zeroed and the balance set to the discounted amount, so the whole discounted sum
    // is taken from prepaid balance.
    activity.payInfo.points = 0D;
    activity.payInfo.balance = activity.payInfo.discount;
    activity.payMethodLabel = ((ValueHolder) list.get(position)).label;
    activity.selectedMode = ((ValueHolder) list.get(position)).number;
    activity.applyPayment(activity.payInfo, activity.selectedMode, 1);
    activity.methodDialog.dismiss();
  }
}
