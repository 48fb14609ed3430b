/*
 * Search-box watcher for the goods list: each edit starts a GoodsSearchTask with the current text
 * while it is shorter than 30 characters, and longer text is warned about and trimmed.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.Toast;

final class GoodsSearchTextWatcher
  implements TextWatcher
{
  final ActivityGoodsWithoutCategory activity;

  GoodsSearchTextWatcher(ActivityGoodsWithoutCategory activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    String keyword = this.activity.searchInput.getText().toString();
    // A length of 29 searches; a length of 30 shows the toast and is cut back to 29.
    if (keyword.length() < 30)
    {
      new GoodsSearchTask(this, keyword).execute(new Void[0]);
      return;
    }
    // Too long: drop the last character and keep the cursor at the end
    Toast.makeText(this.activity, "长度不能大于30", Toast.LENGTH_SHORT).show();
    // setText calls this watcher again with the shorter text, so a paste of 35 characters is
    // trimmed one character per nested call until it drops to 29, which then searches.
    this.activity.searchInput.setText(editable.delete(0 + (-1 + editable.length()), 0 + editable.length()));
    // The caret is put after the last character once the text has been replaced.
    CharSequence text = this.activity.searchInput.getText();
    if ((text instanceof Spannable))
      Selection.setSelection((Spannable)text, text.length());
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
