/*
 * Runs the catalogue lookup for one barcode through ServiceAsyncInvoker and always answers on the
 * message it was given. On success the result is the obj and arg1 is 0. On error the service's
 * error code goes in arg1 and its text in obj. Two error codes also raise a toast before the
 * message goes out.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.os.Message;
import android.widget.Toast;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.service.StandardGoodsService;

/**
 * Looks a code of the scan tab up in the standard goods catalogue; the list (arg1 0) or the error
 * code goes back on the message (104).
 */
final class GoodsQueryTask extends ServiceAsyncInvoker {
	final CaptureFragment fragment;
	final String barcode;
	/**
	 * Sent exactly once, by whichever callback runs. It must already target a handler, since
	 * sendToTarget needs one.
	 */
	final Message message;

	GoodsQueryTask(CaptureFragment fragment, String barcode, Message message) {
		this.fragment = fragment;
		this.barcode = barcode;
		this.message = message;
	}

	@Override
	public Object doInvokeInBackground() {
		StandardGoodsService service = (StandardGoodsService) ServiceFactory.getInstance()
				.getService(StandardGoodsService.class);
		return service.getStandardGoodsEntityByBarCode(barcode);
	}

	@Override
	public void onExceptionInvoke(ServiceException e) {
		// 20007 shows the server's own message and 10003 a fixed notice. Any other code only
		// reaches the message.
		if (e.getErrorCode() == 20007) {
			Toast.makeText(fragment.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
		} else if (e.getErrorCode() == 10003) {
			Toast.makeText(fragment.getActivity(), "登录已过期,请重新登录.", Toast.LENGTH_SHORT).show();
		}
		message.arg1 = e.getErrorCode();
		message.obj = e.getMessage();
		message.sendToTarget();
	}

	@Override
	public void onPostInvoke(Object result) {
		message.arg1 = 0;
		message.obj = result;
		message.sendToTarget();
	}
}
