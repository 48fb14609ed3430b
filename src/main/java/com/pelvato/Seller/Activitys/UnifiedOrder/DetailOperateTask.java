/*
 * Sends one changed line against the order that OrderManager currently holds, then asks
 * ActivityOrderLog to reload by the current order number. Failure dismisses the progress dialog
 * and shows the service message. Success leaves the dialog to the reload.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Adds more of a goods to the order or takes some back, then reloads the order.
 */
final class DetailOperateTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final UnifiedOrderDetailDTO detail;

	DetailOperateTask(ActivityOrderLog log, UnifiedOrderDetailDTO detail) {
		this.log = log;
		this.detail = detail;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.operateOrderDetail(log.orderManager.getOrderId(), detail);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		log.loadOrder(log.orderManager.orderNumber);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
