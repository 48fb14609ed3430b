package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.EditText;

/**
 * Clears a field while it is being edited and restores the last value if it is left empty.
 */
final class AmountFocusListener2 implements View.OnFocusChangeListener
{
  final CashReturnController owner;

  AmountFocusListener2(CashReturnController paramCashReturnController)
  {
   this.owner = paramCashReturnController;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    // On focus the current text is saved and the field is emptied. On blur, selectedText is
    // written back. AmountInputWatcher updates it on every non-empty edit, so a typed value
    // survives and an empty field gets the earlier value back.
    if (paramBoolean)
    {
      this.owner.selectedText = ((EditText)paramView).getText().toString();
      ((EditText)paramView).setText("");
    }
    else
    {
      ((EditText)paramView).setText(this.owner.selectedText);
    }
    switch (paramView.getId())
    {
    case 2131165341:
    {
      int i = this.owner.quantity;
      CashReturnController.access$2800(this.owner.selectedText);
      return;
    }
    case 2131165343:
    {
      int i = this.owner.quantity;
      CashReturnController.access$2800(this.owner.selectedText);
      return;
    }
    case 2131165344:
      this.owner.minAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case 2131165346:
      this.owner.minAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case 2131165347:
      this.owner.maxAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    case 2131165349:
      this.owner.maxAmount.doubleValue();
      CashReturnController.access$3100(this.owner.selectedText);
      return;
    default:
      return;
    }
  }
}
