/*
 * Fetches one page of unpaid orders for a keyword and merges it into the ActivityOrderWaitPay
 * adapter. Both outcomes go through finish, which clears the requesting flag, the dialog and the
 * pull-to-refresh state. The task does not advance pageIndex itself.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads page pageIndex of the unpaid orders: page 1 replaces the list, later pages are added. A
 * short page means all are loaded.
 */
final class LoadOrdersTask extends ServiceAsyncInvoker {
	final ActivityOrderWaitPay pay;
	final String keyword;
	final int page;

	LoadOrdersTask(ActivityOrderWaitPay pay, String keyword) {
		this.pay = pay;
		this.keyword = keyword;
		// The page is captured when the task is built, so a later change to pageIndex does not
		// affect this request.
		this.page = pay.pageIndex;
	}

	@Override
	public Object doInvokeInBackground() {
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getUnpaidOrderList(keyword, page, pay.pageSize));
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList orders = new ArrayList();
		if (page > 1) {
			for (int i = 0; i < pay.adapter.getCount(); i++) {
				orders.add(pay.adapter.getItem(i));
			}
		}
		orders.addAll((ArrayList) result);
		pay.adapter.setData(orders);
		// loaded compares only this page's size: with pageSize 20, 7 rows give true, while exactly
		// 20 give false even if nothing follows.
		pay.loaded = ((ArrayList) result).size() < pay.pageSize;
		finish();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		finish();
		ToastUtil.show(pay, ex.getMessage());
	}

	private void finish() {
		// requesting is cleared on both outcomes, so a new load can start.
		pay.requesting = false;
		pay.processingDialog.dismiss();
		pay.listView.onRefreshComplete();
	}
}
