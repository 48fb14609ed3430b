/*
 * Opens a text dialog for a bill line. On confirm with input, it stores the text as the line's
 * remark and redraws the bill list.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.views.DialogTextInputCallback;

/**
 * Writes a remark on a picked goods of the bill.
 */
final class RemarkClickListener implements View.OnClickListener, DialogTextInputCallback {
	final ActivityOrderWaitBill bill;
	final UnifiedOrderDetailDTO detail;

	RemarkClickListener(ActivityOrderWaitBill bill, UnifiedOrderDetailDTO detail) {
		this.bill = bill;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		bill.loadingHelper.showCancelBillDialog("备注", "请输入备注", "确定", "取消", this);
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText inputText) {
		dialog.dismiss();
		// The text is stored as typed, untrimmed and possibly empty, and replaces any earlier
		// remark.
		detail.setRemark(inputText.getText().toString());
		bill.listAdapter.notifyDataSetChanged();
	}
}
