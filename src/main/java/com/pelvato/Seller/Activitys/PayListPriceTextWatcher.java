/*
 * Keeps the amount field to at most two decimal places. After each edit it splits the text on the
 * dot. When the fraction part has three or more digits, it removes the last character, moves the
 * cursor to the end and shows a toast.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class PayListPriceTextWatcher implements TextWatcher {

  final ActivityPayList activity;

  PayListPriceTextWatcher(ActivityPayList activity_) {
    activity = activity_;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    String str = activity.amountInput.getText()
        .toString();
    String[] points = str.split("\\.");
    if (points.length > 1) {
      if (points[1].length() > 2) {
        // Typing 12.345 leaves 12.34, and the nested change event then sees two decimals and does
        // nothing.
        activity.amountInput.setText(editable.delete(editable.length() - 1, editable.length()));
        CharSequence text = activity.amountInput.getText();
        if (text instanceof Spannable) {
          Spannable spanText = (Spannable) text;
          Selection.setSelection(spanText, text.length());
        }
        Toast.makeText(activity, "小数点长度最多两位！", Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
