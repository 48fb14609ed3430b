/*
 * Fetches the cashback total for one store from CashbackService in the background and hands the
 * returned CashbackRecordDTO to the caller as obj of the given Message with arg1 0. On a
 * ServiceException, the owner's handleServiceError receives the same message instead.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CashbackRecordDTO;
import com.x.mymall.store.contract.service.CashbackService;

final class CashbackTotalInvoker extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	
	/**
	 * This boxed Long is passed to getTheTotal as is, so a null id reaches the service unchanged.
	 */
	final Long storeId;
	final Message message;

	CashbackTotalInvoker(final SellerServiceClient _owner, final Long _storeId
			, final Message _message) {
		owner = _owner;
		
		storeId = _storeId;
		message = _message;
	}

	@Override
	public Object doInvokeInBackground() {
		CashbackService service = (CashbackService) ServiceFactory.getInstance().getService(CashbackService.class);
		CashbackRecordDTO rtn = service.getTheTotal(storeId);
		
		return rtn;
	}
	
	@Override
	public void onExceptionInvoke(final ServiceException ex) {
		owner.handleServiceError(message, ex);
	}

	@Override
	public void onPostInvoke(Object result) {
		CashbackRecordDTO rtn = (CashbackRecordDTO)result;
		
		if (message != null) {
			message.arg1 = 0;
			message.obj = rtn;
			
			message.sendToTarget();
		}
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}
}
