/*
 * Focus handler for the cash-return quantity and amount fields. It empties a field while it has
 * focus and puts the stored text back when focus leaves. It then passes the stored text to a
 * CashReturnController helper chosen by the view's id.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.EditText;

import com.pelvato.Seller.R;

final class AmountFocusListener2 implements View.OnFocusChangeListener
{
  final CashReturnController owner;

  AmountFocusListener2(CashReturnController owner)
  {
   this.owner = owner;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      // The text is saved to the shared selectedText before the field is cleared, so the
      // focus-lost branch can restore it; AmountInputWatcher can also update selectedText with
      // non-empty input while the user types.
      this.owner.selectedText = ((EditText)view).getText().toString();
      ((EditText)view).setText("");
    }
    else
    {
      ((EditText)view).setText(this.owner.selectedText);
    }
    // Count buttons go to access$2800 and money buttons go to access$3100; any id outside these
    // six returns with no further work.
    switch (view.getId())
    {
    case R.id.count_start_delete:
    {
      int i = this.owner.quantity;
      CashReturnController.access$2800(this.owner.selectedText);
      return;
    }
    case R.id.count_start_add:
    {
      int i = this.owner.quantity;
      CashReturnController.access$2800(this.owner.selectedText);
      return;
    }
    case R.id.money_start_delete:
      this.owner.minAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case R.id.money_start_add:
      this.owner.minAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case R.id.money_end_delete:
      this.owner.maxAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case R.id.money_end_add:
      this.owner.maxAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    default:
      return;
    }
  }
}
