/*
 * Records a refund on ActivityCashDone's current order when its text dialog is confirmed with
 * input. The receipt id and reason captured at construction, the current time, status byte 127 and
 * the typed remark are written to the order. The order is then saved, announced through
 * notifyOrderStatus, reread from orderDao and redisplayed. Finally the refund button is hidden and
 * refreshState runs.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvato.CustomUtil.views.DialogTextInputCallback;

import java.util.Date;

final class RefundConfirmListener implements DialogTextInputCallback {
	final ActivityCashDone activity;
	final long receiptId;
	final String refundReason;
	RefundConfirmListener(ActivityCashDone activity, long receiptId, String refundReason) {
		this.activity = activity;
		this.receiptId = receiptId;
		this.refundReason = refundReason;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		// A plain confirm only closes the dialog and leaves the order untouched.
		dialog.dismiss();
	}

	@Override
	public final void onConfirmWithInput(Dialog dialog, EditText input) {
		dialog.dismiss();
		activity.order.setReceiptId(receiptId);
		activity.order.setRefundReason(refundReason);
		activity.order.setRefundTime(new Date(System.currentTimeMillis()));
		activity.order.setStatus((byte) 127);
		activity.order.setRemark(input.getText().toString());
		activity.updateOrder(activity.order);
		// The typed remark is read a second time here and passed with the "refunded" label and the
		// order id.
		activity.notifyOrderStatus("已退款", activity.order.getOrderId(), input.getText().toString(), true);
		// activity.order is replaced by the copy orderDao returns for the same order id, and that
		// copy is what showCashDone renders.
		activity.order = activity.orderDao.queryById(activity.order.getOrderId());
		activity.showCashDone(activity.order);
		activity.refundButton.setVisibility(View.GONE);
		activity.refreshState();
	}
}
