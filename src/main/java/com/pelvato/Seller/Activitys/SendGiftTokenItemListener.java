/*
 * Applies the gift token picked from the popup list. The label appears on the selector on a single
 * line in a fixed text colour. The label and number are stored on the activity as the chosen
 * token's name and id, and then the popup closes.
 */
package com.pelvato.Seller.Activitys;

import android.widget.AdapterView;

import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.views.ItemClickListener;

final class SendGiftTokenItemListener implements ItemClickListener {
    final ActivitySendGiftToken activity;

    SendGiftTokenItemListener(ActivitySendGiftToken activitySendGiftToken) {
        this.activity = activitySendGiftToken;
    }

    @Override // com.pelvato.CustomUtil.views.ItemClickListener
    public final void onItemClick(AdapterView adapterView, int position, long id) {
        // The item is read from the clicked view's adapter, so the popup's adapter must hold
        // ValueHolder items.
        ValueHolder valueHolder = (ValueHolder) adapterView.getAdapter().getItem(position);
        this.activity.selectGiftLabel.setText(valueHolder.label);
        this.activity.selectGiftLabel.setSingleLine();
        this.activity.selectGiftLabel.setTextColor(-14671840);
        this.activity.giftTokenName = valueHolder.label;
        this.activity.selectedGiftTokenId = valueHolder.number;
        this.activity.giftPopup.dismiss();
    }
}
