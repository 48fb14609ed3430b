/*
 * Fetches one page of the operator's card sales filtered by keyword and date range, then merges it
 * into the history adapter. The loading flag is set on the UI thread before the call. Both
 * outcomes go through finish, which clears the flag, the dialog and the pull-to-refresh state.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Loads a page of sales per operator: page 1 replaces the list, later pages are added; pageIndex
 * is left at the next page to load.
 */
final class LoadHistoryTask extends ServiceAsyncInvoker {
	final ActivitySaleHistory history;
	final boolean refresh;
	final String keyword;
	final Date startTime;
	final Date endTime;
	final int page;

	LoadHistoryTask(ActivitySaleHistory history, boolean refresh, String keyword, Date startTime, Date endTime,
			int page) {
		this.history = history;
		this.refresh = refresh;
		this.keyword = keyword;
		this.startTime = startTime;
		this.endTime = endTime;
		this.page = page;
	}

	@Override
	public void onPreInvoke() {
		history.loading = true;
	}

	@Override
	public Object doInvokeInBackground() {
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getEmployeeExpenseCardOrderList(keyword, startTime, endTime, page, history.pageSize));
	}

	@Override
	public void onPostInvoke(Object result) {
		ArrayList rows = new ArrayList();
		// For later pages, the rows already in the adapter are copied first, so the new page is
		// appended after them.
		if (page > 1) {
			for (int i = 0; i < history.adapter.getCount(); i++) {
				rows.add(history.adapter.getItem(i));
			}
		}
		rows.addAll((ArrayList) result);
		history.adapter.setData(rows);
		// Page 1 hands paging to moveToSecondPage. A later page advances pageIndex only when rows
		// came back: page 3 with rows sets 4, while an empty page 3 leaves pageIndex where it was.
		if (page == 1) {
			ActivitySaleHistory.moveToSecondPage(history);
		} else if (!((ArrayList) result).isEmpty()) {
			history.pageIndex = page + 1;
		}
		finish();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		finish();
		ToastUtil.show(history, ex.getMessage());
	}

	private void finish() {
		ActivitySaleHistory.resetLoading(history);
		history.loadingDialog.dismiss();
		history.listView.onRefreshComplete();
	}
}
