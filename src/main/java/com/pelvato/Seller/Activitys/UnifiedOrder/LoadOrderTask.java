/*
 * Fetches the open order by number for the bill screen and, if it carries a member and the phone
 * field is empty, fills the field and starts the customer lookup. Failure only shows the service
 * message.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Loads the open order being appended to; its member, if any, is filled in and looked up.
 */
final class LoadOrderTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitBill bill;
	final int number;

	LoadOrderTask(ActivityOrderWaitBill bill, int number) {
		this.bill = bill;
		this.number = number;
	}

	@Override
	public Object doInvokeInBackground() {
		// No action code is passed here, unlike LoadOrderTask2.
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class).getOrderByNumber(number, null);
	}

	@Override
	public void onPostInvoke(Object result) {
		String phone = ((UnifiedOrderDTO) result).getIdNumberOrName();
		// The member is filled in only when the phone field is still empty, so a number the user
		// already typed is not overwritten and no second lookup runs.
		if (!StringUtil.isEmpty(phone) && StringUtil.isEmpty(bill.phoneInput.getText().toString())) {
			bill.phoneInput.setText(phone);
			bill.queryCustomer(phone, bill.storeId);
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		ToastUtil.show(bill, ex.getMessage());
	}
}
