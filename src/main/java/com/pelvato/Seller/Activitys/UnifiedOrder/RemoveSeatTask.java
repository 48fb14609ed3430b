/*
 * Deletes one seat configuration by id in the background. Success closes the setting screen's
 * loading dialog and reloads the seats. Failure closes the dialog and shows the service's message.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Removes a seat, then reloads the first page.
 */
final class RemoveSeatTask extends ServiceAsyncInvoker {
	final ActivityOrderSetting setting;
	final UnifiedOrderSeatConfigDTO seat;

	RemoveSeatTask(ActivityOrderSetting setting, UnifiedOrderSeatConfigDTO seat) {
		this.setting = setting;
		this.seat = seat;
	}

	@Override
	public Object doInvokeInBackground() {
		ServiceFactory.getInstance().getService(UnifiedOrderService.class).removeSeatConfig(seat.getId());
		return null;
	}

	@Override
	public void onPostInvoke(Object result) {
		setting.loadingDialog.dismiss();
		// Page 1 at offset 0 with the screen's page size is the same call pull-to-refresh makes,
		// so the list restarts from the top.
		ActivityOrderSetting.loadSeats(setting, 1, 0, setting.pageSize);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		setting.loadingDialog.dismiss();
		ToastUtil.show(setting, ex.getMessage());
	}
}
