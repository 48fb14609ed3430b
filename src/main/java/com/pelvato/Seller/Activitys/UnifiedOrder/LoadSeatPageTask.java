/*
 * Fetches seats from offset start, at most count of them, and merges them into the
 * ActivityOrderSetting adapter as page number page. On success it updates pageIndex, the footer
 * and the empty view. Both outcomes go through finish, which clears the refreshing flag, the
 * pull-to-refresh state and the loading dialog.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.view.View;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of seats: page 1 replaces the list, a later page is added to it. A full page
 * shows the footer, which means more seats may follow.
 */
class LoadSeatPageTask extends ServiceAsyncInvoker {
	final ActivityOrderSetting setting;
	final int start;
	final int count;
	final int page;

	LoadSeatPageTask(ActivityOrderSetting setting, int start, int count, int page) {
		this.setting = setting;
		this.start = start;
		this.count = count;
		this.page = page;
	}

	@Override
	public Object doInvokeInBackground() {
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getSeatConfigList(start, count));
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList seats = new ArrayList();
		if (page > 1) {
			for (int i = 0; i < setting.adapter.getCount(); i++) {
				seats.add(setting.adapter.getItem(i));
			}
		}
		seats.addAll((ArrayList) result);
		setting.adapter.setData(seats);
		// pageIndex records the page just loaded, not the next one.
		setting.pageIndex = page;
		// With count 20, a page of 20 keeps the footer even if no seats follow, while 12 hides it.
		setting.footerView.setVisibility(((ArrayList) result).size() < count ? View.GONE : View.VISIBLE);
		// The empty view follows the merged list, so an empty later page does not show it while
		// earlier seats remain.
		setting.emptyView.setVisibility(seats.isEmpty() ? View.VISIBLE : View.GONE);
		finish();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		finish();
		ToastUtil.show(setting, ex.getMessage());
	}

	private void finish() {
		setting.refreshing = false;
		setting.listView.onRefreshComplete();
		setting.loadingDialog.dismiss();
	}
}
