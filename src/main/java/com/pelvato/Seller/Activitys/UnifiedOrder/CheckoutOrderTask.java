/*
 * Settles several unpaid orders in one service call and, on success, opens the cashier screen with
 * both the order ids and the returned goods. The processingDialog of ActivityOrderWaitPay must be
 * showing when this runs, because both outcomes dismiss it.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settles the chosen orders and takes their merged goods to the cashier, which is told the order
 * ids; its result comes back under request 29.
 */
final class CheckoutOrderTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitPay pay;
	final List orderIds;

	CheckoutOrderTask(ActivityOrderWaitPay pay, List orderIds) {
		this.pay = pay;
		this.orderIds = orderIds;
	}

	@Override
	public Object doInvokeInBackground() {
		// The result is copied into an ArrayList because that is the type the cashier intent
		// builder is given.
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class).checkoutOrders(orderIds));
	}

	@Override
	public void onPostInvoke(Object result) {
		pay.processingDialog.dismiss();
		pay.startActivityForResult(PaymentTask.cashierIntent(pay, orderIds, (ArrayList) result, null), 29);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		pay.processingDialog.dismiss();
		ToastUtil.show(pay, ex.getMessage());
	}
}
