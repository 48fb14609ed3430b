/*
 * Looks up a barcode in the remote standard-goods service through ServiceAsyncInvoker and reports
 * the outcome on the Message supplied at construction. On success it sets arg1 to 0 and obj to the
 * returned list. On a ServiceException it sets arg1 to the error code and obj to the error text. A
 * handler such as StandardGoodsHandler reads arg1 to choose between prefilling from the list and
 * falling back to the bare barcode. A Message is not reusable after sendToTarget, so each task
 * instance reports once.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.Message;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.StandardGoodsService;

import java.util.ArrayList;

/**
 * 搜索标准商品库的异步任务
 * 
 */

final class StandardGoodsQueryTask extends ServiceAsyncInvoker {
	final CaptureActivity activity;
	final String barcode;
	final Message message;

	StandardGoodsQueryTask(CaptureActivity activityP, String barcodeP,
			Message messageP) {
		this.activity = activityP;
		this.barcode = barcodeP;
		this.message = messageP;
	}

	@Override
	public final Object doInvokeInBackground() {
		StandardGoodsService retService = (StandardGoodsService) ServiceFactory
				.getInstance().getService(StandardGoodsService.class);
		// The service result is passed unchanged to onPostInvoke as obj.
		return retService.getStandardGoodsEntityByBarCode(this.barcode);
	}

	@Override
	public final void onExceptionInvoke(ServiceException serviceException) {
		// Codes 20007 and 10003 also show a toast.
		if (serviceException.getErrorCode() == 20007) {
			Toast.makeText(this.activity, serviceException.getMessage(), Toast.LENGTH_SHORT)
					.show();
		} else if (serviceException.getErrorCode() == 10003) {
			Toast.makeText(this.activity, "登录已过期,请重新登录.", Toast.LENGTH_SHORT).show();
		}
		if (this.message != null) {
			// Errors send the message with the error code in arg1, which the handler treats as
			// failure. A null message sends nothing.
			this.message.arg1 = serviceException.getErrorCode();
			this.message.obj = serviceException.getMessage();
			this.message.sendToTarget();
		}
	}

	@Override
	public final void onPostInvoke(Object obj) {
		// The result may be null; it is forwarded as is, and StandardGoodsHandler treats null the
		// same as an empty list.
		ArrayList stdGoodsList = (ArrayList) obj;

		if (this.message != null) {
			// arg1 0 is the success marker that the handler checks.
			this.message.arg1 = 0;
			this.message.obj = stdGoodsList;
			this.message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}
}
