/*
 * Submits the receipt with the code to the receipts service in the background. On success it opens
 * the pay-success screen with the created receipt and the source, then finishes the checkout
 * screen. On a service error the message is toasted.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.Intent;
import android.widget.Toast;

import com.pelvato.Seller.Activitys.ActivityPaySuccess;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;
import com.x.mymall.receipts.contract.service.AppReceiptsOrderService;

/**
 * Creates the checkout's receipt on the server (with the member's SMS code when it has one)
 * and shows the payment's result, which keeps it in the local ledger.
 */
final class SubmitOrderTask extends ServiceAsyncInvoker {
	final ActivityCashRights activity;
	final ReceiptsOrderSubmitDTO order;
	final String code;

	SubmitOrderTask(ActivityCashRights activity, ReceiptsOrderSubmitDTO order, String code) {
		this.activity = activity;
		this.order = order;
		this.code = code;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(AppReceiptsOrderService.class).createReceipts(order, code);
	}

	@Override
	public void onPostInvoke(Object result) {
		activity.loadingDialog.dismiss();
		Intent intent = new Intent(activity, ActivityPaySuccess.class);
		// The created receipt reaches the result screen under ReceiptsOrderDTO's class name.
		intent.putExtra(ReceiptsOrderDTO.class.getName(), (ReceiptsOrderDTO) result);
		intent.putExtra("where", activity.source);
		activity.startActivity(intent);
		// Finishing removes the checkout screen from the back stack, so back doesn't return to a
		// paid checkout.
		activity.finish();
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		activity.loadingDialog.dismiss();
		// On failure the checkout screen stays open with its amounts as they were.
		Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
