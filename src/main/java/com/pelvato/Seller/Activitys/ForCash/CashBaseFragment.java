/*
 * Fragment base for the cash screens that forwards every override to BaseFragement, and marks
 * getTasks and executeTask final so subclasses keep the inherited task handling.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.os.Bundle;
import android.view.View;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.pelvato.Seller.Activitys.BaseFragement;

import java.util.List;

public class CashBaseFragment extends BaseFragement {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
	}


	@Override
	protected final List getTasks() {
		return super.getTasks();
	}


	@Override
	protected final void executeTask(ServiceAsyncInvoker message) {
		super.executeTask(message);
	}
}
