/*
 * Works like the cancel task. The server revoke and the local mark both run in
 * doInvokeInBackground, so a server failure skips the local mark and sets no result. Unlike the
 * cancel, no order log entry is written.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Refunds (revokes) the shown receipt (status 3) on the server with the given reason. A receipt
 * shown from the local store is marked refunded there too (status 127, the reason as revoke
 * remark). Then the screen reloads and returns RESULT_OK.
 */
final class OrderUpdateTask extends ServiceAsyncInvoker {
	final ActivityCashDone activity;
	final long id;
	final String reason;

	OrderUpdateTask(ActivityCashDone activity, long id, String reason) {
		this.activity = activity;
		this.id = id;
		this.reason = reason;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.revokeReceiptsOrder(id, reason);
		// Reached only if revokeReceiptsOrder returned without throwing.
		activity.markLocalOrder((byte) 127, reason);
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.loadingDialog.dismiss();
		activity.dialogHelper.showReceiveSuccessDialog("提示", "退款成功", "确定", null, new CashDoneDialogListenerA(activity));
		// Set before the reload, so the caller can refresh whatever happens afterwards.
		activity.setResult(Activity.RESULT_OK);
		activity.reloadOrder(id);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		activity.loadingDialog.dismiss();
		// Failure keeps the current screen and shows the server's message.
		activity.dialogHelper.showReceiveSuccessDialog("提示", ex.getMessage(), "确定", null, new CashDoneDialogListenerB(activity));
	}
}
