/*
 * Recycles a gift token identified by a dynamic secure code through MoreCustomerGiftService and
 * posts the result on a Message with arg1 0. A ServiceException goes to the owner's
 * handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.MoreCustomerGiftService;

final class RecycleMoreGiftTokenTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String dynamicSecureCode;

	RecycleMoreGiftTokenTask(SellerServiceClient owner,
			String dynamicSecureCode, Message message) {
		this.owner = owner;
		this.dynamicSecureCode = dynamicSecureCode;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		MoreCustomerGiftService service = (MoreCustomerGiftService) ServiceFactory
				.getInstance().getService(MoreCustomerGiftService.class);
		// Returned untyped, and onPostInvoke casts it to CustomerGiftTokenDTO, so a result of
		// another type would fail there with ClassCastException.
		return service
				.recycleMoreGiftTokenByDynamicSecureCode(dynamicSecureCode);
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) result;
		// A null token is still posted whenever a Message exists, leaving obj null for the
		// receiver.
		if (message != null) {
			message.arg1 = 0;
			message.obj = token;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
