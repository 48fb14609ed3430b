/*
 * Sends one add-cashback request to CashbackService off the calling thread and reports the outcome
 * through an Android Message. The constructor stores the date range, keyword, amount bounds, rate
 * and remark, and doInvokeInBackground passes them to addCashbackSelect and returns nothing.
 * onPostInvoke sends the message with arg1 0, while a ServiceException goes to the owner's
 * handleServiceError together with the same message.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CashbackService;

import java.util.Date;

final class AddCashbackInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final Date startDate;
	final Date endDate;
	final String keyword;
	final String extra;
	final Double minAmount;
	final Double maxAmount;
	final Double rate;
	final String remark;
	final Message message;

	AddCashbackInvoker(final SellerServiceClient _owner
			, final Date _beginDate, final Date _endDate, final String _keyword
			, final Double _min, final Double _max, final Double _rate, final String _remark
			, final Message _message) {
		owner = _owner;

		startDate = _beginDate;
		endDate = _endDate;
		keyword = _keyword;
		// extra has no constructor parameter, so the service always receives null in that slot.
		extra = null;
		minAmount = _min;
		maxAmount = _max;
		rate = _rate;
		remark = _remark;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		CashbackService service = (CashbackService) ServiceFactory.getInstance().getService(CashbackService.class);
		// The argument order differs from the constructor's order: the service takes the end date
		// and the max amount first, extra is inserted after keyword, and remark is passed last.
		service.addCashbackSelect(endDate, startDate, keyword, extra
				, maxAmount, minAmount, rate, remark);

		// No result is produced, and onPostInvoke ignores its argument.
		return null;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(Object result) {
		if (message != null) {
			message.arg1 = 0;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
