/*
 * Fetches the member's assets in the store for the entered phone in the background. It stores them
 * on the cashier and asks the cashier to show them with the customer record. On a service error
 * the loading dialog closes and the message is toasted.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

/**
 * Looks up the entered phone or member number in the operator's store and shows the member's
 * balances on the cashier.
 */
final class PhoneCustomerTask extends ServiceAsyncInvoker {
	final ActivityCashier_v2 cashier;
	final String phone;
	final CustomerDTO customer;

	PhoneCustomerTask(ActivityCashier_v2 cashier, String phone, CustomerDTO customer) {
		this.cashier = cashier;
		this.phone = phone;
		this.customer = customer;
	}

	@Override
	public Object doInvokeInBackground() {
		return ServiceFactory.getInstance().getService(SellerStoreService.class)
				.getCustomerAssetInfoInStore(phone, customer.getStoreId());
	}

	@Override
	public void onPostInvoke(Object result) {
		cashier.loadingDialog.dismiss();
		// The assets stay on the cashier, so later steps can use them without another lookup.
		cashier.customerAssets = (CustomerAssetInfoDTO) result;
		cashier.showCustomerAssets(cashier.customerAssets, customer);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		cashier.loadingDialog.dismiss();
		Toast.makeText(cashier, ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
