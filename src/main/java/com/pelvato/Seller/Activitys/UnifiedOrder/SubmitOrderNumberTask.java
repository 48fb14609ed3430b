/*
 * Checks an order number against the service for an action code in the background, then routes by
 * the code chosen when the task was built. Both outcomes clear the screen's submitting flag and
 * close its loading dialog, so the input can be submitted again. Codes 1 and 3 open the goods list
 * with the typed text; codes 5 and 6 open the order log with the numeric value.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Checks the number for the screen's action: creating and appending go on to pick goods, revoking
 * and deleting goods open the order. Unknown actions (code -1) go nowhere.
 */
final class SubmitOrderNumberTask extends ServiceAsyncInvoker {
	final ActivityOrderInputForderNumber activity;
	final int number;
	final int code;
	final String searchNumber;

	SubmitOrderNumberTask(ActivityOrderInputForderNumber activity, int number, int code, String searchNumber) {
		this.activity = activity;
		this.number = number;
		this.code = code;
		this.searchNumber = searchNumber;
	}

	@Override
	public Object doInvokeInBackground() {
		// The check's return value is never read; reaching onPostInvoke is what counts as passing.
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class).checkOrderNumber(number, code);
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.submitting = false;
		activity.loadingDialog.dismiss();
		if (code == 1 || code == 3) {
			// searchNumber is the text as typed and number is its int value; each target takes a
			// different one.
			ActivityOrderGoodsList.start(activity, searchNumber, activity.action, activity.title);
		} else if (code == 5 || code == 6) {
			ActivityOrderLog.startWithOrderNumber(activity, activity.action, number, activity.title);
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		activity.submitting = false;
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity, ex.getMessage());
	}
}
