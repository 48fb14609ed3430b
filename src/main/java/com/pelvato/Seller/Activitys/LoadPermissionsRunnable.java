/*
 * Fetches the allowed functions on the calling thread and passes them to the UI thread. There the
 * loading dialog closes, any error is toasted, the list is narrowed by filterAvailableActions and
 * the menu pages are built from forms.actions.
 */
package com.pelvato.Seller.Activitys;

import android.widget.Toast;

import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the launch actions the seller may use and lays the ones this device can start out in
 * pages of the report menu.
 */
final class LoadPermissionsRunnable implements Runnable {
	final ActivityReportForms forms;

	LoadPermissionsRunnable(ActivityReportForms forms) {
		this.forms = forms;
	}

	@Override
	public void run() {
		List list = null;
		String error = null;
		try {
			list = ServiceFactory.getInstance().getService(AccountService.class).getAllowFunction();
		} catch (Exception e) {
			error = e.getMessage();
		}
		// A failed call still yields an empty list, so the pages are always built rather than
		// skipped.
		final ArrayList actions = list == null ? new ArrayList() : new ArrayList(list);
		final String message = error;
		forms.runOnUiThread(new Runnable() {
			public void run() {
				// Dismissed first, on every path, so the dialog never stays up after an error.
				forms.loadingDialog.dismiss();
				if (message != null) {
					Toast.makeText(forms, message, Toast.LENGTH_SHORT).show();
				}
				forms.actions = ActivityReportForms.filterAvailableActions(forms, actions);
				ActivityReportForms.buildPages(forms, forms.actions);
			}
		});
	}
}
