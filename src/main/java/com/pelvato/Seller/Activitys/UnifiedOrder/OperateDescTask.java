/*
 * Fetches the operation history of an order by id and renders it through LoadOrderTask2.show, so
 * the same list, total and button rules apply as for the current lines. Failure clears the loading
 * flag and dismisses the progress dialog itself, matching what show does on success.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads every line of the order as it was added, taken back or revoked.
 */
final class OperateDescTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final int unifiedOrderId;

	OperateDescTask(ActivityOrderLog log, int unifiedOrderId) {
		this.log = log;
		this.unifiedOrderId = unifiedOrderId;
	}

	@Override
	public Object doInvokeInBackground() {
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getOrderOperateList((long) unifiedOrderId));
	}

	@Override
	public void onPostInvoke(Object result) {
		LoadOrderTask2.show(log, (long) unifiedOrderId, (ArrayList) result);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.loading = false;
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
