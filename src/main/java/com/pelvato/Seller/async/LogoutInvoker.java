/*
 * Logs the seller out on the server in the background and, on success, tears down local state.
 * onPostInvoke first sends reply with arg1 set to 0. It then removes the cached SellerDTO from
 * local storage and stops goods synchronization, both through the client's context.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.SellerDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;

/**
 * 退出登录
 */
final class LogoutInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;
	private final Message reply;

	LogoutInvoker(SellerServiceClient handler, Message reply) {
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

		accountService.logout();
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		// The local cleanup below runs even when reply is null.
		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.sendToTarget();
		}

		// 移除缓存中的登录状态信息
		SerializableCache.remove(SellerDTO.class, new LocalDataStore(
				this.handler.context));

		// 停止信息同步
		GoodsSynchronizationService.stopSync(handler.context);
	}

	/**
	 * On failure only the error is reported; the cached seller and the running synchronization are
	 * left in place.
	 */
	@Override
	public void onExceptionInvoke(ServiceException ase) {
		this.handler.handleServiceError(reply, ase);
	}

}
