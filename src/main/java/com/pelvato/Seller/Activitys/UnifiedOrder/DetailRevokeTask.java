/*
 * Revokes one order line with a reason through the service, then reloads the order by the number
 * OrderManager holds. Failure dismisses the progress dialog and shows the service message. Success
 * leaves that dialog open for the reload.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Revokes a line that is not confirmed yet, then reloads the order.
 */
final class DetailRevokeTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final String extra;
	final UnifiedOrderDetailDTO detail;
	final String remark;

	DetailRevokeTask(ActivityOrderLog log, String extra, UnifiedOrderDetailDTO detail, String remark) {
		this.log = log;
		this.extra = extra;
		this.detail = detail;
		this.remark = remark;
	}

	@Override
	public Object doInvokeInBackground() {
		// Only the line's id and the reason text are sent; no other field of the line goes to the
		// service.
		ServiceFactory.getInstance().getService(UnifiedOrderService.class).revokeOrderDetail(detail.getId(), remark);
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
