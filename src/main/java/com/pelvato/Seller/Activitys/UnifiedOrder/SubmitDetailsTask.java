/*
 * Adds the given detail lines to the order with the row adapter's orderNumber and the phone typed
 * on the log screen. Both values are read when the task runs. Success does not dismiss the
 * progress dialog but calls loadOrder for the same number; only failure closes the dialog here.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Appends the lines to the open order with the screen's number, then reloads it.
 */
final class SubmitDetailsTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final ArrayList details;

	SubmitDetailsTask(ActivityOrderLog log, ArrayList details) {
		this.log = log;
		this.details = details;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.addOrder(log.orderManager.orderNumber, log.phoneEdit.getText().toString(), details);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		// The number is read again here, so it is whatever the adapter holds after the call.
		log.loadOrder(log.orderManager.orderNumber);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
