/*
 * Loads a customer's asset information for the current store through SellerStoreService in the
 * background and returns it as a CustomerAssetInfoDTO in a Message. doInvokeInBackground passes
 * both the account id and the customer id. onPostInvoke sets arg1 to 0 and puts the DTO in obj.
 * Service failures go to the client's handleServiceError with the same reply.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

/**
 * 在当前店铺获取顾客的资产信息
 */
final class GetCustomerAssetInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;
	private final String accountId;
	private final long customerId;
	private final Message reply;

	GetCustomerAssetInvoker(SellerServiceClient handler, String accountId,
			long customerId, Message reply) {
		this.handler = handler;
		this.accountId = accountId;
		this.customerId = customerId;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		SellerStoreService storeService = ServiceFactory.getInstance()
				.getService(SellerStoreService.class);

		return storeService.getCustomerAssetInfoInStore(accountId, customerId);
	}

	@Override
	public void onPostInvoke(Object result) {

		CustomerAssetInfoDTO resultDTO = (CustomerAssetInfoDTO) result;
		// With a null reply the fetched DTO is simply dropped.
		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.obj = resultDTO;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
