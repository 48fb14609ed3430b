/*
 * Opens a shop for an existing customer id in a given region, with a shop name and image bytes,
 * through AccountService. It posts the returned CustomerDTO on a Message with arg1 0. Here
 * onPostInvoke tests the result rather than the Message, and a ServiceException is passed to the
 * owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class OpenShopByCustomerTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String customerId;
	final LevelRegionDTO region;
	final String shopName;
	/**
	 * The array reference is kept, not copied, so the caller should leave it unchanged until the
	 * service call is made.
	 */
	final byte[] imageData;

	OpenShopByCustomerTask(SellerServiceClient owner, String customerId,
			LevelRegionDTO region, String shopName, byte[] imageData,
			Message message) {
		this.owner = owner;
		this.customerId = customerId;
		this.region = region;
		this.shopName = shopName;
		this.imageData = imageData;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance()
				.getService(AccountService.class);
		CustomerDTO customer = service.openShopByCustomerIdAndRegion(customerId,
				region, shopName, imageData);
		return customer;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerDTO customer = (CustomerDTO) result;
		// A null customer sends no Message at all, so the receiver gets no reply on that path. A
		// non-null customer needs a non-null Message.
		if (customer != null) {
			message.arg1 = 0;
			message.obj = customer;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
