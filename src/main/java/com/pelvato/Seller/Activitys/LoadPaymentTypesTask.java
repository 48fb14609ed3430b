/*
 * Meant for a background thread. The blocking service call runs here, and the outcome is posted to
 * the UI thread. There, either a toast shows the error, or the list is kept in
 * activity.paymentTypes and bound to the option list.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the payment types the card sale offers into the option list.
 */
final class LoadPaymentTypesTask implements Runnable {
	final ActivityOtherMoney activity;

	LoadPaymentTypesTask(ActivityOtherMoney activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List list = null;
		String error = null;
		try {
			list = ServiceFactory.getInstance().getService(UnifiedOrderService.class).getPaymentTypeList();
		} catch (Exception e) {
			error = e.getMessage();
		}
		// Copied into finals so the UI runnable can capture them.
		final List types = list;
		final String message = error;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A null list means the call threw or returned nothing; in both cases no options
				// are bound.
				if (types == null) {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
					return;
				}
				activity.paymentTypes = new ArrayList(types);
				activity.paymentTypeAdapter.setData(activity.paymentTypes);
				activity.paymentTypeList.setAdapter(activity.paymentTypeAdapter);
				// Taps on an option are handled by the activity itself.
				activity.paymentTypeList.setOnItemClickListener(activity);
			}
		});
	}
}
