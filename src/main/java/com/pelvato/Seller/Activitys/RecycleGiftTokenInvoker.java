/*
 * Runs the gift-token recycle request for the verify screen through ServiceAsyncInvoker hooks.
 * onPreInvoke shows the progress dialog and turns the selected tokens into the activity's
 * giftTokens id list, and doInvokeInBackground sends that list to SellerStoreService. onPostInvoke
 * closes the dialog, opens the recycle picture screen for a non-empty result and finishes the
 * activity. onExceptionInvoke closes the dialog and shows the error message.
 */
package com.pelvato.Seller.Activitys;

import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.service.SellerStoreService;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;
import java.util.Iterator;

final class RecycleGiftTokenInvoker extends ServiceAsyncInvoker {
	final ActivityVerifyGift activity;
	final ArrayList selectedTokens;

	RecycleGiftTokenInvoker(ActivityVerifyGift activity, ArrayList selectedTokens) {
		this.activity = activity;
		this.selectedTokens = selectedTokens;
	}

	@Override
	public final Object doInvokeInBackground() {
		// Reads activity.giftTokens, which onPreInvoke rebuilds, so the ids sent are those in
		// selectedTokens at invoke time; an empty selection sends an empty list.
		return (ArrayList) ((SellerStoreService) ServiceFactory
				.getInstance().getService(SellerStoreService.class))
				.recycleGiftTokenAllList(this.activity.giftTokens);
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		// The null and isShowing guard means a missing or already closed dialog is not dismissed
		// again.
		if (this.activity.recycleDialog != null
				&& this.activity.recycleDialog.isShowing()) {
			this.activity.recycleDialog.dismiss();
		}

		(new SellerServiceClient(this.activity)).handleServiceError(
				null, e);
		// The shared error handler runs first, then this message dialog; its OK button finishes
		// the activity through RecycleErrorDialogListener.
		this.activity.dialogBuilder.showReceiveSuccessDialog(
				"提示",
				e.getMessage(),
				"确定", (String) null,
				new RecycleErrorDialogListener(this));
	}

	@Override
	public final void onPostInvoke(Object result) {
		ArrayList recycled = (ArrayList) result;
		if (this.activity.recycleDialog != null
				&& this.activity.recycleDialog.isShowing()) {
			this.activity.recycleDialog.dismiss();
		}

		// The first recycled token is passed along with the full list; a null or empty result
		// opens no picture screen, but the activity still finishes below.
		if (recycled != null && recycled.size() > 0) {
			ActivityRecyclePicture.launch(
					this.activity, recycled, (CustomerGiftTokenDTO) recycled.get(0));
		}

		this.activity.finish();
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
		if (this.activity.recycleDialog != null
				&& !this.activity.recycleDialog.isShowing()) {
			this.activity.recycleDialog.show();
		}

		// A fresh list replaces any ids from an earlier run, so repeated invocations never send
		// stale ids.
		this.activity.giftTokens = new ArrayList();
		Iterator iterator = this.selectedTokens.iterator();

		while (iterator.hasNext()) {
			CustomerGiftTokenDTO token = (CustomerGiftTokenDTO) iterator.next();
			this.activity.giftTokens.add(token.getId());
		}

	}

}
