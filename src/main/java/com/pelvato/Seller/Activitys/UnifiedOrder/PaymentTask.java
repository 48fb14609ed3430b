/*
 * Runs the checkout of a set of orders in the background, then opens the cashier screen for a
 * result with the returned goods and the member's phone. Both outcomes dismiss the log screen's
 * progress dialog. A failure shows the service's message instead of opening the cashier.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.Context;
import android.content.Intent;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Settles the order and takes its goods to the cashier with the member's phone; the cashier's
 * result comes back under request 29.
 */
final class PaymentTask extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final String phone;
	final List orderIds;

	PaymentTask(ActivityOrderLog log, String phone, List orderIds) {
		this.log = log;
		this.phone = phone;
		this.orderIds = orderIds;
	}

	@Override
	public Object doInvokeInBackground() {
		// Copying into an ArrayList gives putExtra a Serializable list, whatever list type the
		// service returns.
		return new ArrayList(ServiceFactory.getInstance().getService(UnifiedOrderService.class).checkoutOrders(orderIds));
	}

	@Override
	public void onPostInvoke(Object result) {
		log.progressDialog.dismiss();
		// The cashier is started from the log screen, so the log screen receives its result.
		log.startActivityForResult(cashierIntent(log, orderIds, (ArrayList) result, phone), 29);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}

	/** The cashier with the orders' ids and goods, and the member's phone when there is one. */
	static Intent cashierIntent(Context context, List orderIds, ArrayList goods, String phone) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2");
		// The ids are copied as well, so the Intent never holds the caller's own list.
		intent.putExtra("order_ids", new ArrayList(orderIds));
		intent.putExtra("UnifiedOrderDetailDTO_goods_list", goods);
		// With no phone, the number extra is left out rather than stored as null.
		if (phone != null) {
			intent.putExtra("number", phone);
		}
		return intent;
	}
}
