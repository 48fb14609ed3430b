/*
 * Confirm handler for the cash-return form. It reads the quantity, amount range, return amount and
 * remark from the form on host.host. It sends them with the chosen dates through cashService,
 * using handler message 67 for the reply. A blank return amount shows a toast and sends nothing,
 * and the dialog closes on every path.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashFormConfirmListener implements DialogActionCallback
{
  final CashReturnHandler host;

  CashFormConfirmListener(CashReturnHandler cashReturnHandler)
  {
    host = cashReturnHandler;
  }

  @Override
  public final void onConfirm(Dialog dialog)
  {
    String quantity = host.host.quantityEdit.getText().toString().trim();
    String minAmount = host.host.minAmountEdit.getText().toString().trim();
    String maxAmount = host.host.maxAmountEdit.getText().toString().trim();
    String returnAmount = host.host.returnAmountEdit.getText().toString().trim();
    String remark = host.host.remarkText.getText().toString().trim();
    if (StringUtil.isEmpty(returnAmount)){
      Toast.makeText(this.host.host.context, "返现金额不得为空！", Toast.LENGTH_SHORT).show();
    }else{
    	// The loading dialog is shown before the request; this method hides it only when building
    	// the request throws, and otherwise leaves it visible.
    	this.host.host.loadingDialog.show();
    	try{
    		// When both range bounds are blank, nulls are sent for them; if only one is blank,
    		// Double.parseDouble("") throws and the error toast appears.
    		if((StringUtil.isEmpty(minAmount))&&(StringUtil.isEmpty(maxAmount))){
    			this.host.host.cashService.fetchByDateAndAmountsExt(this.host.host.handler.obtainMessage(67),this.host.host.startDate, this.host.host.endDate, quantity, null, null,
    					Double.valueOf(returnAmount), remark);
    		}else{
    			this.host.host.cashService.fetchByDateAndAmountsExt(this.host.host.handler.obtainMessage(67), this.host.host.startDate, this.host.host.endDate, quantity, Double.valueOf(Double.parseDouble(this.host.host.minAmountEdit.getText().toString().trim())),
    					Double.valueOf(Double.parseDouble(this.host.host.maxAmountEdit.getText().toString().trim())), Double.valueOf(returnAmount), remark);
    		}
    	}catch(Exception e)
    	{
    		// Any exception, such as a return amount of "1.5a", hides the loading dialog and asks
    		// for a valid amount.
    		this.host.host.loadingDialog.dismiss();
    		Toast.makeText(this.host.host.context, "请输入正确的返现金额！", Toast.LENGTH_SHORT).show();
    	}
    }
    dialog.dismiss();
  }

  @Override
  public final void onCancel(Dialog dialog)
  {
    dialog.dismiss();
  }
}
