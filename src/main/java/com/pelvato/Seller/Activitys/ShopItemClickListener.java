/*
 * List click handler for the store checkout screen. It reads the seller id of the tapped StoreDTO,
 * sends a request carrying that id and the row id whose reply comes back as message code 66, and
 * shows the owner's dialog.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.widget.AdapterView;

import com.x.mymall.account.contract.dto.StoreDTO;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCheckOutShop owner;

    ShopItemClickListener(ActivityCheckOutShop shop) {
        this.owner = shop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        long sellerId = ((StoreDTO) parent.getAdapter().getItem(pos)).getSellerId();
        owner.requestSender.fetchByLongPair(owner.messageHandler.obtainMessage(66),
                sellerId, id);
        owner.dialog.show();
    }
}
