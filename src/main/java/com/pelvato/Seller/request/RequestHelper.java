/*
 * Exception hook for service calls. It only warns when there is no network and always returns
 * false, so every exception goes on to the task.
 */
package com.pelvato.Seller.request;

import android.content.Context;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.NetworkUtil;
import com.x.mymall.andrclient.ServiceInvokeExceptionHandler;

/**
 * First look at a failed request of the cashier's tasks: with no network it says so; the task
 * still handles the failure itself.
 */
public final class RequestHelper implements ServiceInvokeExceptionHandler {
	private final Context context;

	public RequestHelper(Context context) {
		this.context = context;
	}

	@Override
	public boolean onExceptionInvoke(Exception ex) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			// The toast says the network is not connected and asks the user to try again once
			// online.
			Toast.makeText(context, "网络未连接，请联网后再试", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
}
