/*
 * addOrder runs in the background. On success the flow hands off to CreateOrderTask.done with the
 * append message, sharing the create flow's finish. On failure the submit dialog closes and the
 * server's message is toasted.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Appends the picked goods to the open order, then goes back to the number entry.
 */
final class AddOrderTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitBill bill;
	final int number;
	final String phone;
	final ArrayList details;

	AddOrderTask(ActivityOrderWaitBill bill, int number, String phone, ArrayList details) {
		this.bill = bill;
		this.number = number;
		this.phone = phone;
		this.details = details;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class).addOrder(number, phone, details);
	}

	@Override
	public void onPostInvoke(Object result) {
		// The value returned by addOrder is not read.
		CreateOrderTask.done(bill, "追加成功");
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		bill.submitDialog.dismiss();
		ToastUtil.show(bill, ex.getMessage());
	}
}
