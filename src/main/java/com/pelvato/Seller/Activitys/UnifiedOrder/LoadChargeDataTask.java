/*
 * Fetches the payment types, keeps them on ActivityChargePay as items and binds the option list to
 * the adapter that holds them. Failure only shows the service message and leaves the list as it
 * was.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads the payment types offered for the sale into the option list.
 */
final class LoadChargeDataTask extends ServiceAsyncInvoker {
	final ActivityChargePay pay;

	LoadChargeDataTask(ActivityChargePay pay) {
		this.pay = pay;
	}

	@Override
	public Object doInvokeInBackground() {
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class).getPaymentTypeList());
	}

	@Override
	public void onPostInvoke(Object result) {
		pay.items = (ArrayList) result;
		pay.optionAdapter.setData(pay.items);
		// The adapter is attached after its data is set, so the list is bound even on the first
		// load.
		pay.optionList.setAdapter(pay.optionAdapter);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		ToastUtil.show(pay, ex.getMessage());
	}
}
