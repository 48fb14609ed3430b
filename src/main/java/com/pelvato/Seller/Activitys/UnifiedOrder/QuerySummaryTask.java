/*
 * Fetches the expense card order summary for a keyword and time range in the background. It writes
 * the total and cash amounts, each formatted with StringUtil.formatAmount, into the history
 * screen's summary text. Errors only show a toast and leave the earlier summary text in place.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.mall.contract.dto.EmployeeExpenseCardOrderDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.Date;

/**
 * Shows the sales of all operators in the range.
 */
final class QuerySummaryTask extends ServiceAsyncInvoker {
	final ActivitySaleHistory history;
	final String keyword;
	final Date startTime;
	final Date endTime;

	QuerySummaryTask(ActivitySaleHistory history, String keyword, Date startTime, Date endTime) {
		this.history = history;
		this.keyword = keyword;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public Object doInvokeInBackground() {
		// The keyword and both dates were fixed when the task was built, so later changes on the
		// screen do not affect a running query.
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getExpenseCardOrderSummary(keyword, startTime, endTime);
	}

	@Override
	public void onPostInvoke(Object result) {
		EmployeeExpenseCardOrderDTO sum = (EmployeeExpenseCardOrderDTO) result;
		// Both amounts come from one reply, so the total and the cash figure always belong to the
		// same range.
		history.summaryView.setText("销售合计 : " + StringUtil.formatAmount(sum.getTotalAmount())
				+ "元, 其中现金 : " + StringUtil.formatAmount(sum.getCashAmount()) + "元");
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		ToastUtil.show(history, ex.getMessage());
	}
}
