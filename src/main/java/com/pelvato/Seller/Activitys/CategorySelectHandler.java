/*
 * Handler for the category selector: a message with code 103 carries a GoodsCategoryDTO in obj,
 * which is passed with the selector to replaceSecondList; other codes are ignored.
 */
package com.pelvato.Seller.Activitys;

import android.os.Handler;
import android.os.Message;

import com.x.mymall.store.contract.dto.GoodsCategoryDTO;

final class CategorySelectHandler extends Handler {
    final ActivityCategorySelector owner;

    CategorySelectHandler(ActivityCategorySelector selector) {
        this.owner = selector;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 103:

                GoodsCategoryDTO category = (GoodsCategoryDTO) msg.obj;
                ActivityCategorySelector.replaceSecondList(owner, category);
                break;
        }
    }
}
