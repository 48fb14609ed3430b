/*
 * Fetches the open order for a number and the screen's action code, records its id and number in
 * ActivityOrderLog and its OrderManager, and renders it through the static show helper, which
 * OperateDescTask also uses. show clears the loading flag, dismisses the progress dialog, rebuilds
 * the adapter and total, and in confirm mode shows the confirm button only when lines remain.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.view.View;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.service.UnifiedOrderService;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads the open order with this number for the screen's action (log.actionCode) and shows its
 * lines, total and buttons.
 */
class LoadOrderTask2 extends ServiceAsyncInvoker {
	final ActivityOrderLog log;
	final int number;

	LoadOrderTask2(ActivityOrderLog log, int number) {
		this.log = log;
		this.number = number;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(UnifiedOrderService.class)
				.getOrderByNumber(number, log.actionCode);
	}

	@Override
	public void onPostInvoke(Object result) {
		UnifiedOrderDTO order = (UnifiedOrderDTO) result;
		// The id is narrowed to int for unifiedOrderId, while show still receives the full Long.
		log.unifiedOrderId = (int) order.getId().longValue();
		// The number is saved so that reloads after a change fetch the same order.
		log.orderManager.orderNumber = number;
		if (!StringUtil.isEmpty(order.getIdNumberOrName()) && StringUtil.isEmpty(log.phoneEdit.getText().toString())) {
			log.phoneEdit.setText(order.getIdNumberOrName());
		}
		show(log, order.getId(), order.getDetailList());
		// getCount runs after show has filled the manager, so the toast reflects the lines just
		// loaded.
		if (log.orderManager.getCount() == 0 && "android.intent.action.COMFIRM_ORDER".equals(log.action)) {
			ToastUtil.show(log, "没有需要核准的商品");
		}
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		log.loading = false;
		log.progressDialog.dismiss();
		ToastUtil.show(log, ex.getMessage());
	}

	/** Shows the lines, grouped by the time they were added, with their total. */
	static void show(ActivityOrderLog log, Long orderId, ArrayList details) {
		log.loading = false;
		log.progressDialog.dismiss();
		// hasUncheckedGoods is cleared before the lines are rebuilt, so no value from an earlier
		// load survives unless the rebuild sets it again.
		log.hasUncheckedGoods = false;
		log.orderManager.setData(orderId, log.buildOrderItems(details));
		log.listView.setAdapter(log.orderManager);
		log.countText.setText("合计: ￥" + StringUtil.formatMoney(log.totalPrice));
		log.bottomLayout.setVisibility(View.VISIBLE);
		if ("android.intent.action.COMFIRM_ORDER".equals(log.action)) {
			log.confirmButton.setVisibility(log.orderManager.getCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
