/*
 * Keeps the owning adapter's set of checked goods ids in step with one row's checkbox. Checking
 * adds this row's id and creates the set on first use. Unchecking removes the id only when a set
 * exists.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CompoundButton;

import java.util.HashSet;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsCursorAdapter2 adapter;
    final long goodsId;

    CheckChangeListener(GoodsCursorAdapter2 adapter, long goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (adapter.checkedIds == null) {
                adapter.checkedIds = new HashSet();
            }
            adapter.checkedIds.add(goodsId);
        } else {
            if (adapter.checkedIds != null) {
                adapter.checkedIds.remove(goodsId);
            }
        }
    }
}
