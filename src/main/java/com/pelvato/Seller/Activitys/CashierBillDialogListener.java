/*
 * Handles the two buttons of a dialog in ActivityCashierBill. Confirm marks the bill as a partial
 * payment and checks the remark length. It then builds a TradeRecord for the chosen payment type
 * and either shows a gift-goods notice, whose CashBillPayListener carries the order on, or creates
 * the order and opens ActivityCashDone with it. Cancel closes the dialog and calls payOrder with
 * the activity's current orderId.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashierBillDialogListener implements DialogActionCallback {
	final ActivityCashierBill activity;
	CashierBillDialogListener(ActivityCashierBill activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm(Dialog dialog) {
		dialog.dismiss();
		// The flag is set before anything else and stays true even if the remark is rejected. It
		// is later passed on as the "is_offline" extra.
		activity.billData.partialPayment = true;
		String description = activity.remarkInput.getText().toString();
		// The length is counted in Java chars: 50 are accepted and 51 are rejected with a toast.
		// The dialog is already closed by the time this check runs.
		if (description.length() <= 50) {
			TradeRecord order = activity.billData.buildOrderRecord(activity.billData.paymentType, description);
			if (activity.hasGiftGoods) {
				//含有商品券时先弹出提示
				activity.dialogHelper.showReceiveSuccessDialog("提示",
						"此笔收款中含有商品券，由于网络异常商品券不能参与购买，系统将自动去除商品券",
						"确定", null, new CashBillPayListener(this, order, description));
			} else {
				long createId = activity.billData.createOrder(order, activity);
				// A return of -1 from createOrder is treated as failure and only triggers a
				// generic error toast. Any other value becomes the record's trade id.
				if (createId != -1l) {
					order.setTradeId(createId);
					Intent intent = new Intent(activity, ActivityCashDone.class);
					intent.putExtra(TradeRecord.class.getName(), order);
					intent.putExtra(GoodsDTO.class.getName(), activity.billData.goodsList);
					// The payment and coupon maps are sent under the "count" and
					// "goods_gift_count" keys, alongside the goods list.
					intent.putExtra("count", activity.billData.paymentMap);
					intent.putExtra("goods_gift_count", activity.billData.couponMap);
					intent.putExtra("is_offline", activity.billData.partialPayment);
					intent.putExtra("from_cash_bill", true);
					// Request code 29 comes back to ActivityCashierBill's onActivityResult.
					activity.startActivityForResult(intent, 29);
				} else {
					Toast.makeText(activity, "程序异常", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			//提示输入的描述过长
			Toast.makeText(activity, "描述长度超出限制", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onCancel(Dialog dialog) {
		dialog.dismiss();
		activity.payOrder(activity.orderId);
	}
}
