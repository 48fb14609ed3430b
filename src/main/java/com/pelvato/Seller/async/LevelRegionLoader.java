/*
 * Asks AppGlobalRegionService for the level region at a latitude and longitude and posts the
 * LevelRegionDTO on a Message with arg1 0. A ServiceException goes to the owner's
 * handleServiceError instead.
 */
package com.pelvato.Seller.async;

import android.os.Message;

import com.x.mymall.account.contract.dto.LevelRegionDTO;
import com.x.mymall.account.contract.service.AppGlobalRegionService;
import com.x.mymall.andrclient.ServiceAsyncInvoker;
import com.x.mymall.andrclient.ServiceFactory;
import com.x.mymall.core.contract.ServiceException;

/** Loads the level region for the given coordinates. */
final class LevelRegionLoader extends ServiceAsyncInvoker {
	final SellerServiceClient owner;
	final Message message;
	/**
	 * Kept as a double until the call, so no rounding happens before the string conversion.
	 */
	final double latitude;
	final double longitude;

	LevelRegionLoader(SellerServiceClient owner, double latitude,
			double longitude, Message message) {
		this.owner = owner;
		this.latitude = latitude;
		this.longitude = longitude;
		this.message = message;
	}

	@Override
	public final Object doInvokeInBackground() {
		AppGlobalRegionService service = (AppGlobalRegionService) ServiceFactory
				.getInstance().getService(AppGlobalRegionService.class);
		// Coordinates are sent as Java's default double text, so 31.2304 becomes "31.2304". Values
		// whose size is below 0.001 switch to exponent form, so 0.0005 becomes "5.0E-4".
		LevelRegionDTO level = service.getCurrentLevelRegion(
				String.valueOf(latitude), String.valueOf(longitude));
		return level;
	}

	@Override
	public final void onExceptionInvoke(ServiceException e) {
		owner.handleServiceError(message, e);
	}

	@Override
	public final void onPostInvoke(Object result) {
		LevelRegionDTO level = (LevelRegionDTO) result;
		if (message != null) {
			message.arg1 = 0;
			message.obj = level;
			message.sendToTarget();
		}
	}

	@Override
	public final void onPreInvoke() {
		super.onPreInvoke();
	}
}
