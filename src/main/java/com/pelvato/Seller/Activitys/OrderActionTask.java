/*
 * The server cancel and the local mark both run in doInvokeInBackground. If the server call
 * throws, the local mark is skipped and onExceptionInvoke shows the server's message instead. Only
 * a successful cancel writes the log entry and sets a result.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Cancels the shown receipt (status 1) on the server with the given reason. A receipt shown
 * from the local store is marked cancelled there too (status 126). It logs the cancel locally
 * and reloads the screen, which then returns RESULT_OK.
 */
final class OrderActionTask extends ServiceAsyncInvoker {
	final ActivityCashDone activity;
	final long id;
	final String reason;

	OrderActionTask(ActivityCashDone activity, long id, String reason) {
		this.activity = activity;
		this.id = id;
		this.reason = reason;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.cancelReceiptsOrder(id, reason);
		// Reached only after cancelReceiptsOrder returns normally, so a refused cancel leaves the
		// local record as it was.
		activity.markLocalOrder((byte) 126, reason);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.loadingDialog.dismiss();
		// The log entry carries the same reason that was sent to the server.
		CashierData.addOrderLog("已取消", id, activity, reason, false);
		activity.dialogHelper.showReceiveSuccessDialog("提示", "订单取消成功", "确定", null, new CashDoneDismissListener(activity));
		// Set before the reload, so the caller learns of the change even if the user leaves while
		// it reloads.
		activity.setResult(Activity.RESULT_OK);
		activity.reloadOrder(id);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		activity.loadingDialog.dismiss();
		// On failure no result is set and the screen is not reloaded.
		activity.dialogHelper.showReceiveSuccessDialog("提示", ex.getMessage(), "确定", null, new CashDoneDialogListener(activity));
	}
}
