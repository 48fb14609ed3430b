/*
 * The status is fetched on the calling thread and judged on the UI thread. Removing message 32
 * there is the same step PayDialogListener takes, so either path stops the same poll.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.service.MallOrderService;

/**
 * Asks for the card sale's status; once it is paid, the polling stops, the pay code closes and
 * success is shown.
 */
final class OrderStatusTask implements Runnable {
	/** MallOrderDTO status of a paid order. */
	static final int PAID = 1;
	final ActivityOtherMoney activity;
	final Long orderId;

	OrderStatusTask(ActivityOtherMoney activity, Long orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		MallOrderDTO order = null;
		try {
			order = ServiceFactory.getInstance().getService(MallOrderService.class).getMallOrderInfoById(orderId);
		} catch (Exception e) {
			// Not answered: asked again on the next poll.
		}
		final MallOrderDTO result = order;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// A null order or status counts as unpaid and leaves everything as it is.
				if (result != null && result.getStatus() != null && result.getStatus() == PAID) {
					activity.messageHandler.removeMessages(32);
					// The dialog may already be gone if the user closed it between the query and
					// this check.
					if (activity.messageDialog != null && activity.messageDialog.isShowing()) {
						activity.messageDialog.dismiss();
					}
					ActivityOtherMoney.showSuccessDialog(activity, "售卖成功");
				}
			}
		});
	}
}
