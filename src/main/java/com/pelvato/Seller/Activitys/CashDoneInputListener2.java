/*
 * Text-input dialog callback for ActivityCashDone that passes the typed text, with an id, to
 * access$3100 and then closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

final class CashDoneInputListener2 implements DialogTextInputCallback
{
  final ActivityCashDone owner;

  CashDoneInputListener2(ActivityCashDone activityCashDone)
  {
    this.owner = activityCashDone;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    dialog.dismiss();
  }

  @Override
  public final void onConfirmWithInput(Dialog dialog, EditText editText)
  {
	  // The id is the selected item's record id when an item is set, and the selected view's id
	  // otherwise; the dialog closes in both branches.
	  if(this.owner.selectedItem!=null){
		  ActivityCashDone.access$3100(this.owner, this.owner.selectedItem.getRecordId(), editText.getText().toString());
		  dialog.dismiss();
	  }else{
		  ActivityCashDone.access$3100(this.owner, this.owner.selectedView.getId(), editText.getText().toString());
		  dialog.dismiss();
	  }
  }
}
