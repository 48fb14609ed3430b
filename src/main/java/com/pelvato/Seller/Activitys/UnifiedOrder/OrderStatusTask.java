/*
 * Base task for one status query of a sale by id. The service call runs in the background, and the
 * reply is checked against the charge screen's payment dialog. Only when the status is paid and
 * the dialog is visible does it stop the screen's polling, close the dialog and show success.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.service.MallOrderService;

/**
 * Asks for the sale's status; once it is paid while its payment code shows, the polling stops and
 * success is shown.
 */
class OrderStatusTask extends ServiceAsyncInvoker {
	/** MallOrderDTO status of a paid order. */
	static final int PAID = 1;
	final ActivityChargePay pay;
	final Long orderId;

	OrderStatusTask(ActivityChargePay pay, Long orderId) {
		this.pay = pay;
		this.orderId = orderId;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(MallOrderService.class).getMallOrderInfoById(orderId);
	}

	@Override
	public void onPostInvoke(Object result) {
		MallOrderDTO order = (MallOrderDTO) result;
		// Checking isShowing means that a reply arriving after the dialog closed, or a second paid
		// reply, does nothing.
		if (order.getStatus() != null && order.getStatus() == PAID && pay.payDialog != null
				&& pay.payDialog.isShowing()) {
			pay.stopPolling();
			pay.payDialog.dismiss();
			pay.showSuccessDialog("支付成功");
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
	}
}
