/*
 * The lookup runs in the background. onPostInvoke then stores activity.order and orderId before
 * the button, detail and startTasks calls. These calls, and loaders such as GoodsListLoader and
 * PaymentListLoader, read activity.order, so the order must be stored first and startTasks comes
 * last.
 */
package com.pelvato.Seller.Activitys;

import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Loads the receipt ActivityCashDone was opened for: by local id from the local store when the
 * screen came with is_offline, otherwise by server id. Then fills the screen and loads its lists.
 */
final class OrderLoader extends ServiceAsyncInvoker {
	final ActivityCashDone activity;
	final long id;

	OrderLoader(ActivityCashDone activity, long id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public Object doInvokeInBackground() {
		if (activity.getIntent().getBooleanExtra("is_offline", false)) {
			// In this branch the id is a local id. The local record is converted to the same
			// ReceiptsOrderDTO the server returns, so onPostInvoke needs no offline branch.
			return ReceiptsOrderConverter.toDTO(new LocalDataStore(activity).findOrderById(id));
		}
		return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class)
				.getReceiptsOrderById(id);
	}

	@Override
	public void onPostInvoke(Object result) {
		// A missing receipt, null from either source, gets the not-found dialog and nothing on the
		// screen is filled.
		if (result == null) {
			activity.dialogHelper.showReceiveSuccessDialog("提示", "订单不存在", "确定", null, new CashDoneDialogListener2(activity));
			return;
		}
		ReceiptsOrderDTO order = (ReceiptsOrderDTO) result;
		activity.order = order;
		activity.orderId = order.getId();
		// getStatus must be non-null here, since byteValue is called on it. The intent's title is
		// passed through unchanged.
		activity.updateActionButton(order.getStatus().byteValue(), order.getId(),
				activity.getIntent().getStringExtra("title"));
		activity.updateButtons(order);
		activity.fillDetails(order);
		activity.startTasks();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		// A service error shows its message with CashDoneNoOpListener instead of the not-found
		// listener, and the screen stays unfilled.
		activity.dialogHelper.showReceiveSuccessDialog("提示", ex.getMessage(), "确定", null, new CashDoneNoOpListener(activity));
	}
}
