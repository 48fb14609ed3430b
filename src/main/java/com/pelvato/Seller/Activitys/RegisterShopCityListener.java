/*
 * Applies a city chosen in the shop registration city popup. Picking a city resets any district
 * choice and the address detail, then records the city's region id and label. It then closes the
 * popup and loads that city's districts.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;

final class RegisterShopCityListener implements ItemClickListener {
    final ActivityRegisterShop activity;

    RegisterShopCityListener(ActivityRegisterShop activityRegisterShop) {
        this.activity = activityRegisterShop;
    }

    @Override // com.pelvato.CustomUtil.views.ItemClickListener
    public final void onItemClick(AdapterView adapterView, int position, long id) {
        // District fields are reset first so that a district of the previous city does not stay
        // chosen; the button shows its placeholder again.
        this.activity.districtName = "";
        this.activity.districtButton.setText("区");
        this.activity.districtSelected = false;
        this.activity.citySelected = true;
        // access$5500 is called only when a district item list exists.
        if (this.activity.districtItems != null) {
            ActivityRegisterShop.access$5500(this.activity);
        }
        this.activity.addressDetailEdit.setText("");
        // cityList and cityItems are read at the same position, so both lists must be kept in the
        // same order.
        this.activity.cityId = ((GlobalRegionDTO) this.activity.cityList.get(position)).getRegionId();
        this.activity.cityName = ((ValueHolder) this.activity.cityItems.get(position)).label;
        this.activity.cityButton.setText(this.activity.cityName);
        this.activity.cityPopup.dismiss();
        // loadDistricts receives the ValueHolder code, not the region id.
        this.activity.loadDistricts(((ValueHolder) this.activity.cityItems.get(position)).code);
    }
}
