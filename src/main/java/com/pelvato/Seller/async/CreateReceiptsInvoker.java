/*
 * Submits a new receipts order built from a submit DTO and a remark, and hands the created
 * ReceiptsOrderDTO back through a Message. doInvokeInBackground returns the service's result, and
 * onPostInvoke casts it back and puts it in obj. Both the success path and the failure path stamp
 * the caller's requestCode into arg2, so either outcome carries it.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * 创建小票
 */
final class CreateReceiptsInvoker extends ServiceAsyncInvoker {

	private final SellerServiceClient handler;

	private final ReceiptsOrderSubmitDTO submitDto;
	private final String remark;

	private final Message reply;

	private final int requestCode;

	CreateReceiptsInvoker(SellerServiceClient handler,
			ReceiptsOrderSubmitDTO submitDto, String remark, Message reply,
			int requestCode) {
		this.handler = handler;
		this.submitDto = submitDto;
		this.remark = remark;
		this.reply = reply;
		this.requestCode = requestCode;
	}

	@Override
	public void onPreInvoke() {
		super.onPreInvoke();
	}

	@Override
	public Object doInvokeInBackground() {
		AppReceiptsOrderService orderService = ServiceFactory.getInstance()
				.getService(AppReceiptsOrderService.class);

		return orderService.createReceipts(this.submitDto, this.remark);
	}

	@Override
	public void onPostInvoke(Object result) {

		// The cast relies on result being the object that doInvokeInBackground returned from
		// createReceipts.
		ReceiptsOrderDTO resultDTO = (ReceiptsOrderDTO) result;
		super.onPostInvoke(resultDTO);

		if (this.reply != null) {
			this.reply.arg1 = 0;
			this.reply.arg2 = this.requestCode;
			this.reply.obj = resultDTO;
			this.reply.sendToTarget();
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ase) {
		// The null check guards only the arg2 write; handleServiceError still receives reply even
		// when it is null.
		if (this.reply != null) {
			this.reply.arg2 = this.requestCode;
		}

		this.handler.handleServiceError(reply, ase);
	}

}
