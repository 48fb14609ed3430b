/*
 * Opens a numeric dialog that starts from the line's current quantity. Valid input is written to
 * the line and to the bill's selectedCounts, then totals are recomputed and the summary and list
 * are redrawn.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogTextInputCallback;

/**
 * Changes the quantity of a picked goods on the bill; it must be a number above 0.
 */
final class QuantityClickListener implements View.OnClickListener, DialogTextInputCallback {
	final ActivityOrderWaitBill bill;
	final UnifiedOrderDetailDTO detail;

	QuantityClickListener(ActivityOrderWaitBill bill, UnifiedOrderDetailDTO detail) {
		this.bill = bill;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		bill.loadingHelper.showChangePriceDialog("修改数量", detail.getQuantity().intValue(), this);
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onConfirmWithInput(Dialog dialog, EditText inputText) {
		String text = inputText.getText().toString().trim();
		// Trimmed input must be 1 to 6 digits, so parseInt can never overflow. For example, "007"
		// is accepted as 7, while "0", "-2" or "1.5" keep the dialog open and show a toast.
		if (text.length() == 0 || text.length() > 6 || !TextUtils.isDigitsOnly(text) || Integer.parseInt(text) <= 0) {
			ToastUtil.show(bill, "数量必须大于0");
			return;
		}
		dialog.dismiss();
		detail.setQuantity(Integer.valueOf(text));
		bill.selectedCounts.put(detail.getId(), detail.getQuantity());
		// Totals must be recomputed before the summary reads itemCount and totalPrice, or it would
		// show the old values.
		bill.calculateTotals();
		bill.summaryTextView.setText("共" + bill.itemCount + "件, 合计￥"
				+ StringUtil.formatPrice(Double.valueOf(bill.totalPrice)));
		bill.listAdapter.notifyDataSetChanged();
	}
}
