/*
 * Text watcher for an amount field that records the latest non-empty text on the controller and
 * allows at most two digits after the decimal point.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;

final class AmountInputWatcher
  implements TextWatcher
{
  final CashReturnController owner;
  final EditText amountField;

  AmountInputWatcher(CashReturnController controller, EditText editText)
  {
    this.owner = controller;
    this.amountField = editText;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    String str = this.amountField.getText().toString();
    if (!StringUtil.isEmpty(str))
      this.owner.selectedText = str;
    // The split is on a literal dot: "12.345" gives ["12","345"], so j is 3 and the trim runs;
    // "12" or "12." gives one part, so j stays 0.
    int i = str.split("\\.").length;
    int j = 0;
    if (i > 1)
      j = str.split("\\.")[1].length();
    if (j > 2)
    {
      // Removes the last character, so "1.234" becomes "1.23"; setText fires this watcher again,
      // which then finds two decimals and stops.
      this.amountField.setText(editable.delete( editable.length() - 1, editable.length()));
      Editable amountText = this.amountField.getText();
      // After the text is replaced, the cursor is put at the end of the field.
      if ((amountText instanceof Spannable))
        Selection.setSelection((Spannable)amountText, amountText.length());
      Toast.makeText(this.owner.context, "小数点后最多两位", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
