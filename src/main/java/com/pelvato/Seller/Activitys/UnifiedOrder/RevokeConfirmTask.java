/*
 * Acts both as the confirm dialog's callback and as the background task it starts. Confirm closes
 * the dialog, shows the log screen's progress dialog and runs this same object, which revokes the
 * order the row adapter holds. Success finishes the log screen with RESULT_OK for the screen that
 * opened it. Failure keeps it open and shows the error.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Activity;
import android.app.Dialog;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.CustomUtil.views.DialogActionCallback;

/**
 * Revokes the whole order once the dialog is confirmed and closes the screen.
 */
final class RevokeConfirmTask extends ServiceAsyncInvoker implements DialogActionCallback {
	final ActivityOrderLog log;

	RevokeConfirmTask(ActivityOrderLog log) {
		this.log = log;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		dialog.dismiss();
		log.progressDialog.show();
		// The same instance is passed, so its fields serve both roles.
		ServiceAsyncTask.invoke(this, null);
	}

	@Override
	public void onCancel(Dialog dialog) {
		dialog.dismiss();
	}

	@Override
	public Object doInvokeInBackground() {
		// The order id is read on the background thread when the task runs, not when the dialog
		// was built.
		ServiceFactory.getInstance().getService(UnifiedOrderService.class).revokeOrder(log.orderManager.getOrderId());
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, "撤单成功");
		log.setResult(Activity.RESULT_OK);
		log.finish();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}
}
