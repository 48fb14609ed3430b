/*
 * Loads one page of cashback records from CashbackService in the background and sends the list as
 * obj of the given Message with arg1 0. A ServiceException is forwarded with the message to the
 * owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.CashbackService;

import java.util.ArrayList;

final class CashbackRecordInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;

	final int pageNo;
	final int pageSize;
	final Message message;

	CashbackRecordInvoker(final SellerServiceClient _owner, final int _pageNo, final int _pageSize
			, final Message _message) {
		owner = _owner;

		pageNo = _pageNo;
		pageSize = _pageSize;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		CashbackService service = (CashbackService) ServiceFactory.getInstance().getService(CashbackService.class);
		// The service takes page size before page number, which is the reverse of the
		// constructor's order. The result is cast to ArrayList, not copied.
		ArrayList list = (ArrayList) service.getCashbackRecordBySellerIdAndStoreIdList(pageSize, pageNo);

		return list;
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(final Object items) {
		ArrayList list = (ArrayList)items;

		if (message != null) {
			message.arg1 = 0;
			message.obj = list;

			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
