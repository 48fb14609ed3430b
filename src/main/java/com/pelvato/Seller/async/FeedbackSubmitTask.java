/*
 * Sends one FeedBackDTO through FeedBackAppService and signals completion on a Message. The
 * background call returns null because no service result is used. On success the Message goes out
 * with arg1 0 and no payload, and a ServiceException is passed to the owner's handleServiceError
 * instead.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.FeedBackDTO;
import com.x.mymall.account.contract.service.FeedBackAppService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class FeedbackSubmitTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final FeedBackDTO feedBack;

	FeedbackSubmitTask(SellerServiceClient owner, FeedBackDTO feedBack,
			Message message) {
		this.owner = owner;
		this.feedBack = feedBack;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		FeedBackAppService service = (FeedBackAppService) ServiceFactory
				.getInstance().getService(FeedBackAppService.class);
		service.sendFeedBack(feedBack);
		return null;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		// obj is not set here, so the receiver sees whatever the caller put in it.
		if (message != null) {
			message.arg1 = 0;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}
}
