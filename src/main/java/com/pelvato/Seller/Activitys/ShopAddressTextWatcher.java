/*
 * Watches ActivityRegisterShop's detailed-address box. After each edit, once province, city and
 * district are all selected, it geocodes the combined address through the Baidu geoCoder. A toast
 * shows when the text length reaches exactly 50.
 */
package com.pelvato.Seller.Activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.pelvato.CustomUtil.util.ToastUtil;

final class ShopAddressTextWatcher implements TextWatcher {
	final ActivityRegisterShop shop;

	ShopAddressTextWatcher(ActivityRegisterShop registerShop) {
		shop = registerShop;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (shop.addressDetailEdit.getText().length() == 50) {
			ToastUtil.show(shop, "详细地址字数不超过30个");
		}
		if (shop.provinceSelected && shop.citySelected && shop.districtSelected) {
			// The province name goes into the city option, and the address is city, district and
			// detail text joined with no separator; city X, district Y and detail Z give XYZ.
			shop.geoCoder.geocode(new GeoCodeOption().city(shop.provinceName)
					.address(
							shop.cityName
									+ shop.districtName
									+ shop.addressDetailEdit.getText()
											.toString()));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
