/*
 * Builds a DeviceInfoDTO from the DeviceInfo helper (version code, model and device id) and the
 * stored channel_id preference.
 */
package com.pelvato.Seller.Util;

import android.content.Context;

import com.x.mymall.account.contract.dto.DeviceInfoDTO;
import com.pelvato.CustomUtil.util.DeviceInfo;
import com.pelvato.CustomUtil.util.PreferenceUtil;

public final class DeviceInfoFactory {
	
	private DeviceInfo deviceHelper;
	private Context context;
	
	public DeviceInfoFactory(Context context){
		this.context = context;
		this.deviceHelper = new DeviceInfo(this.context);
	}
	

	public final DeviceInfoDTO getDeviceInfo() {
		String channelId = PreferenceUtil.getInstance(context).getString("channel_id", "");
		DeviceInfoDTO deviceInfo = new DeviceInfoDTO();
		
		// The client type is fixed at 1, latitude and longitude are left null, and the channel is
		// an empty string when no preference is stored.
		deviceInfo.setClientType((byte) 1);
		deviceInfo.setClientVer(String.valueOf(deviceHelper.getVersionCode()));
		deviceInfo.setDeviceName(deviceHelper.getDeviceModel());
		deviceInfo.setDeviceId(deviceHelper.getDeviceId());
		deviceInfo.setLastLat(null);
		deviceInfo.setLastLng(null);
		deviceInfo.setRelativeId1(channelId);
		return deviceInfo;
		
	}

}
