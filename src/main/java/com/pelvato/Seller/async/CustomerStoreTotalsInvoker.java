/*
 * Requests an Integer total from CashbackService for a date range, keyword and amount bounds in
 * the background, and sends it as obj of the given Message with arg1 0. A ServiceException goes
 * with the message to the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CashbackService;

import java.util.Date;

final class CustomerStoreTotalsInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final Date startDate;
	final Date endDate;
	final String keyword;
	final String remark;
	final Double minAmount;
	final Double maxAmount;
	final Message message;

	CustomerStoreTotalsInvoker(final SellerServiceClient _owner
			, final Date _beginDate, final Date _endDate, final String _keyword
			, final Double _min, final Double _max 
			, final Message _message) {
		owner = _owner;
		
		startDate = _beginDate;
		endDate = _endDate;
		keyword = _keyword;
		// remark has no constructor parameter, so the service always receives null for it.
		remark = null;
		minAmount = _min;
		maxAmount = _max;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		final CashbackService service = (CashbackService) ServiceFactory.getInstance().getService(CashbackService.class);
		// The argument order must match the service signature: dates, keyword, remark, then max
		// and min.
		Integer result = service.getCustomerStoreIdTotalsService(startDate, endDate, keyword
				, remark, maxAmount, minAmount);

		return result;
	}

	@Override
	public void onExceptionInvoke(final ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object result) {
		// A null total from the service is still sent, as a null obj, rather than skipped.
		Integer items = (Integer)result;

		if (message != null) {
			message.arg1 = 0;
			message.obj = items;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
