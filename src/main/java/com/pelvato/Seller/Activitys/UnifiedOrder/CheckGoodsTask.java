/*
 * Acts both as the confirmation dialog's callback and as the service task it launches: confirming
 * shows the progress dialog and starts this same object in the background. Success shows a toast
 * and reloads the order by its current number without dismissing the progress dialog itself. Only
 * the failure path dismisses it here.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogActionCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Confirms (核准) the checked lines once the dialog is confirmed, then reloads the order.
 */
final class CheckGoodsTask extends ServiceAsyncInvoker implements DialogActionCallback {
	final ActivityOrderLog log;
	final HashSet<Long> detailIds;

	CheckGoodsTask(ActivityOrderLog log, HashSet<Long> detailIds) {
		this.log = log;
		this.detailIds = detailIds;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		log.progressDialog.show();
		ServiceAsyncTask.invoke(this, null);
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.confirmOrderDetails(new ArrayList<Long>(detailIds));
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		ToastUtil.show(log, "核准成功");
		log.loadOrder(log.orderManager.orderNumber);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
