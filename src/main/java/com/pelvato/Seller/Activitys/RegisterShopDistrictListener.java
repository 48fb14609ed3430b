/*
 * Applies a district chosen in the shop registration popup. It clears the address detail, records
 * the region id and label from the district lists, and shows the name on the button. It then
 * closes the popup and marks the district as selected.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.x.mymall.account.contract.dto.GlobalRegionDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;

final class RegisterShopDistrictListener implements ItemClickListener {
    final ActivityRegisterShop activity;

    RegisterShopDistrictListener(ActivityRegisterShop activityRegisterShop) {
        this.activity = activityRegisterShop;
    }

    @Override // com.pelvato.CustomUtil.views.ItemClickListener
    public final void onItemClick(AdapterView adapterView, int position, long id) {
        this.activity.addressDetailEdit.setText("");
        // districtList and districtItems are both indexed by the clicked position, so they must
        // share one order.
        this.activity.districtId = ((GlobalRegionDTO) this.activity.districtList.get(position)).getRegionId();
        this.activity.districtName = ((ValueHolder) this.activity.districtItems.get(position)).label;
        this.activity.districtButton.setText(this.activity.districtName);
        this.activity.districtPopup.dismiss();
        // The flag is set last, after the id and name are in place.
        this.activity.districtSelected = true;
    }
}
