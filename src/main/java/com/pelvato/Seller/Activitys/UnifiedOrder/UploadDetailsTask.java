/*
 * Service call for ActivityOrderLog. The background step sends every detail through
 * operateOrderDetail against orderManager's order id, one call per item in list order. On success
 * it reloads the order by orderManager.orderNumber; on failure it closes the activity's progress
 * dialog and toasts the error text.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.List;

/**
 * Sends each of the lines' operations (more or back) for the order, then reloads it.
 */
final class UploadDetailsTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	/**
	 * Raw list: every element is cast to UnifiedOrderDetailDTO when it is sent.
	 */
	final List details;

	UploadDetailsTask(ActivityOrderLog log, List details) {
		this.log = log;
		this.details = details;
	}

	@Override
	public Object doInvokeInBackground() {
		UnifiedOrderService service = ServiceFactory.getInstance().getService(UnifiedOrderService.class);
		for (Object detail : details) {
			// The calls run one after another, so if one throws, later details are not sent and
			// earlier ones are not undone here.
			service.operateOrderDetail(log.orderManager.getOrderId(), (UnifiedOrderDetailDTO) detail);
		}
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
