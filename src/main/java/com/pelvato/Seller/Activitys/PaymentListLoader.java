/*
 * Like the goods loader, it reads activity.order, so OrderLoader must already have set it. The
 * entries are fetched in the background, then onPostInvoke binds a new list to the payment adapter
 * and sizes the list view.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.ListViewUtils;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

import java.util.ArrayList;

/**
 * The receipt's flow entries (收款单流水): the local log of a local receipt, else the server's.
 */
final class PaymentListLoader extends ServiceAsyncInvoker {
	final ActivityCashDone activity;

	PaymentListLoader(ActivityCashDone activity) {
		this.activity = activity;
	}

	@Override
	public Object doInvokeInBackground() {
		if (activity.getIntent().getBooleanExtra("is_offline", false)) {
			// The local branch looks the receipt up by the order's local id, not by the server id
			// used below.
			TradeRecord record = new LocalDataStore(activity).findOrderById(activity.order.getLocalId());
			// A missing local record gives null, which becomes an empty list in onPostInvoke.
			return record == null ? null : record.getGiftList();
		}
		return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.getReceiptsOrderLogList(activity.order.getId());
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.paymentAdapter.setItems(result == null ? new ArrayList() : new ArrayList((java.util.List) result));
		activity.paymentList.setAdapter(activity.paymentAdapter);
		ListViewUtils.setListViewHeight(activity.paymentList);
	}
}
