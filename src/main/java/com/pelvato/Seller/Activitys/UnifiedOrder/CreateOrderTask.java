/*
 * Sends the picked lines, the order number and the phone to the service, and on success leaves the
 * bill screen through the shared done helper. Both outcomes dismiss the submit dialog of
 * ActivityOrderWaitBill, which must be showing when the task runs.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.Intent;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Creates the order with the picked goods, then goes back to the number entry.
 */
final class CreateOrderTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitBill bill;
	final ArrayList details;
	final int number;
	final String phone;

	CreateOrderTask(ActivityOrderWaitBill bill, ArrayList details, int number, String phone) {
		this.bill = bill;
		this.details = details;
		this.number = number;
		this.phone = phone;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class).createOrder(details, number, phone);
	}

	@Override
	public void onPostInvoke(Object result) {
		// The order the service returns is not used; only success matters here.
		done(bill, "下单成功");
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		bill.submitDialog.dismiss();
		ToastUtil.show(bill, ex.getMessage());
	}

	/** Closes the bill and the goods list above the number entry, which takes the next number. */
	static void done(ActivityOrderWaitBill bill, String message) {
		bill.submitDialog.dismiss();
		ToastUtil.show(bill, message);
		Intent intent = new Intent(bill, ActivityOrderInputForderNumber.class);
		// CLEAR_TOP removes the screens stacked above the number entry, and SINGLE_TOP reuses that
		// existing number entry instead of creating a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		bill.startActivity(intent);
		bill.finish();
	}
}
