/*
 * Fetches the list of functions the account is allowed to use and copies it into an ArrayList in
 * the background. On success it stores a serialized copy in the local cache and sends the list
 * through a Message. The cache key is the full class name of SellerAppLaunchActionDTO, and
 * serialization goes through the client's session. Errors go to handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.pelvato.CustomUtil.util.db.LocalDataStore;

import java.util.ArrayList;

/**
 * 获取配置的允许的功能列表
 */
final class GetAllowFunctionInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;
	private final Message reply;

	GetAllowFunctionInvoker(SellerServiceClient handler, Message reply) {
		this.handler = handler;
		this.reply = reply;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		AccountService accountService = ServiceFactory.getInstance()
				.getService(AccountService.class);

		// The copy gives the concrete ArrayList type that the unchecked cast in onPostInvoke
		// expects; a null list from the service would throw here.
		ArrayList<SellerAppLaunchActionDTO> resultDTO = new ArrayList<SellerAppLaunchActionDTO>(
				accountService.getAllowFunction());
		return resultDTO;
	}

	@Override
	public void onPostInvoke(Object result) {

		@SuppressWarnings("unchecked")
		ArrayList<SellerAppLaunchActionDTO> resultDTO = (ArrayList<SellerAppLaunchActionDTO>) result;
		// Caching happens only inside this check, so with a null reply the fetched list is neither
		// cached nor sent.
		if (this.reply != null) {
			// 同时将其存入本地缓存
			new LocalDataStore(this.handler.context).putCache(
					SellerAppLaunchActionDTO.class.getName(),
					this.handler.session.serialize(resultDTO));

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
