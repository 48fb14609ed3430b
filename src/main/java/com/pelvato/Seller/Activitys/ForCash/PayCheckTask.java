/*
 * Fetches the member's assets in the store before collecting payment. It stores them on the
 * cashier and opens the checkout screen with a checkout built by the cashier from the phone, the
 * assets, the cart flag and the amount. On a service error the loading dialog closes and the
 * message is toasted.
 */
package com.pelvato.Seller.Activitys.ForCash;

import android.content.Intent;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.service.SellerStoreService;

/**
 * Looks up the member before collecting, then opens the checkout with the member's assets.
 */
final class PayCheckTask extends ServiceAsyncInvoker {
	final ActivityCashier_v2 cashier;
	final String phone;
	final CustomerDTO customer;
	final boolean useCart;
	final double amount;

	PayCheckTask(ActivityCashier_v2 cashier, String phone, CustomerDTO customer, boolean useCart, double amount) {
		this.cashier = cashier;
		this.phone = phone;
		this.customer = customer;
		this.useCart = useCart;
		this.amount = amount;
	}

	@Override
	public Object doInvokeInBackground() {
		// The store id comes from the customer record passed in.
		return ServiceFactory.getInstance().getService(SellerStoreService.class)
				.getCustomerAssetInfoInStore(phone, customer.getStoreId());
	}

	@Override
	public void onPostInvoke(Object result) {
		cashier.loadingDialog.dismiss();
		// The assets are stored on the cashier before buildCashRights reads them.
		cashier.customerAssets = (CustomerAssetInfoDTO) result;
		Intent intent = new Intent(cashier, ActivityCashRights.class);
		intent.putExtra("where", cashier.where);
		// The checkout travels under CashCheckoutInfo's class name, so the checkout screen must
		// read it with the same key.
		intent.putExtra(CashCheckoutInfo.class.getName(),
				cashier.buildCashRights(phone, cashier.customerAssets, useCart, amount));
		cashier.startActivity(intent);
	}

	@Override
	public void onExceptionInvoke(ServiceException ex) {
		cashier.loadingDialog.dismiss();
		Toast.makeText(cashier, ex.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
