/*
 * Asks the order service to print the given orders in the background, then reports the outcome
 * with a toast on the given activity. It takes a plain Activity so that any screen can start it.
 * It closes no dialog, so any progress display is up to the caller.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.List;

/**
 * Sends the orders' pre-bill to the printer (from the unpaid list and from the settle screen).
 */
final class PrintOrderTask extends ServiceAsyncInvoker {
	final Activity activity;
	final List orderIds;

	PrintOrderTask(Activity activity, List orderIds) {
		this.activity = activity;
		this.orderIds = orderIds;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(UnifiedOrderService.class).printOrders(orderIds);
		// The print call returns nothing used, so onPostInvoke receives null.
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		ToastUtil.show(activity, "预结单已发送打印");
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		ToastUtil.show(activity, ex.getMessage());
	}
}
