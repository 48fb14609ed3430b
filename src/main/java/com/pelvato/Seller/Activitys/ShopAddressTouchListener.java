/*
 * Touch listener that controls editing of the detailed-address box. Each press first turns input
 * off, then turns plain-text input back on only if province, city and district are all selected;
 * otherwise a prompt toast shows.
 */
package com.pelvato.Seller.Activitys;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

import com.pelvato.CustomUtil.util.ToastUtil;

final class ShopAddressTouchListener implements View.OnTouchListener {
	final ActivityRegisterShop shop;

	ShopAddressTouchListener(ActivityRegisterShop activityRegisterShop) {
		shop = activityRegisterShop;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			shop.addressDetailEdit.setInputType(InputType.TYPE_NULL);
			if (shop.provinceSelected && shop.citySelected
					&& shop.districtSelected) {
				shop.addressDetailEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				ToastUtil.show(shop, "请先选择省市区");
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it itself.
		return false;
	}
}
