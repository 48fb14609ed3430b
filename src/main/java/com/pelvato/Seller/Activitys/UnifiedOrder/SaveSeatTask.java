/*
 * Sends a seat configuration to saveSeatConfig in the background; the returned value is passed on
 * but never read. The setting screen's loading dialog closes on both outcomes. A failure shows the
 * service's message.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * Saves a new or changed seat, then reloads the first page.
 */
final class SaveSeatTask extends ServiceAsyncInvoker {
	final ActivityOrderSetting setting;
	final UnifiedOrderSeatConfigDTO seat;

	SaveSeatTask(ActivityOrderSetting setting, UnifiedOrderSeatConfigDTO seat) {
		this.setting = setting;
		this.seat = seat;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class).saveSeatConfig(seat);
	}

	@Override
	public void onPostInvoke(Object result) {
		setting.loadingDialog.dismiss();
		// This is the same reload a pull-to-refresh makes, so the list starts again at page 1 with
		// the screen's page size.
		ActivityOrderSetting.loadSeats(setting, 1, 0, setting.pageSize);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		setting.loadingDialog.dismiss();
		ToastUtil.show(setting, ex.getMessage());
	}
}
