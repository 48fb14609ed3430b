/*
 * Opens a shop for a person identified by phone number, real name and ID number, adding device
 * info, shop name, region, a verification code and image bytes, through AccountService. It posts
 * the resulting CustomerDTO on a Message with arg1 0. All eight inputs are captured in the
 * constructor and passed in one call in the service's parameter order. A ServiceException goes to
 * the owner's handleServiceError.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.x.mymall.account.contract.service.AccountService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

final class OpenShopByPhoneTask extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;

	final String phoneNumber;
	final String realName;
	final String idNumber;
	final DeviceInfoDTO deviceInfo;
	final String shopName;
	final LevelRegionDTO region;
	final String verifyCode;
	/**
	 * Kept by reference, not copied, so the array should stay unchanged until the service call is
	 * made.
	 */
	final byte[] imageData;

	OpenShopByPhoneTask(SellerServiceClient owner, String phoneNumber,
			String realName, String idNumber, DeviceInfoDTO deviceInfo,
			String shopName, LevelRegionDTO region, String verifyCode,
			byte[] imageData, Message message) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
		this.realName = realName;
		this.idNumber = idNumber;
		this.deviceInfo = deviceInfo;
		this.shopName = shopName;
		this.region = region;
		this.verifyCode = verifyCode;
		this.imageData = imageData;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		AccountService service = (AccountService) ServiceFactory.getInstance()
				.getService(AccountService.class);
		CustomerDTO customer = service.openShopByPhoneNumberAndRegion(
				phoneNumber, realName, idNumber, deviceInfo, shopName, region,
				verifyCode, imageData);
		return customer;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		CustomerDTO customer = (CustomerDTO) result;
		// Only a non-null customer triggers a reply, and the Message is then used without a null
		// check.
		if (customer != null) {
			message.arg1 = 0;
			message.obj = customer;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}

}
