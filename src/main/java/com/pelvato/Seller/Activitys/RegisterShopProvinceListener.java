/*
 * Applies a province chosen in the shop registration popup. Everything below the province is
 * reset: the city and district names, buttons and selection flags, and the address text. The
 * province id and label are then recorded and the popup closes. Last, access$3100 receives the
 * province's ValueHolder code, as the city listener passes its code to loadDistricts.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;

final class RegisterShopProvinceListener implements ItemClickListener {
    final ActivityRegisterShop activity;

    RegisterShopProvinceListener(ActivityRegisterShop activityRegisterShop) {
        this.activity = activityRegisterShop;
    }

    @Override // com.pelvato.CustomUtil.views.ItemClickListener
    public final void onItemClick(AdapterView adapterView, int position, long id) {
        this.activity.addressDetailEdit.setInputType(0);
        this.activity.cityName = "";
        this.activity.cityButton.setText("市");
        this.activity.districtName = "";
        this.activity.districtButton.setText("区");
        // Both flags are cleared, so neither city nor district counts as chosen until it is picked
        // again under the new province.
        this.activity.citySelected = false;
        this.activity.districtSelected = false;
        ActivityRegisterShop.access$5100(this.activity);
        // The city and district helpers run only when their item lists exist, while access$5100
        // runs on every pick.
        if (this.activity.cityItems != null) {
            ActivityRegisterShop.access$5300(this.activity);
        }
        if (this.activity.districtItems != null) {
            ActivityRegisterShop.access$5500(this.activity);
        }
        this.activity.addressDetailEdit.setText("");
        // provinceList and provinceItems are read at one position, so they must stay aligned.
        this.activity.provinceId = ((GlobalRegionDTO) this.activity.provinceList.get(position)).getRegionId();
        this.activity.provinceName = ((ValueHolder) this.activity.provinceItems.get(position)).label;
        this.activity.provinceButton.setText(this.activity.provinceName);
        this.activity.provincePopup.dismiss();
        ActivityRegisterShop.access$3100(this.activity, ((ValueHolder) this.activity.provinceItems.get(position)).code);
    }
}
