/*
 * Handles a tap on a goods row. In check mode it toggles the row's checkbox, which fires the
 * CheckChangeListener bound in that mode. Otherwise it opens ActivityAddGoodsDetail with the id
 * under goods_id and starts it for a result with request code 48.
 */
package com.pelvato.Seller.Adapters;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.pelvato.Seller.Activitys.ActivityAddGoodsDetail;

final class GoodsClickListener implements View.OnClickListener {
    final GoodsCursorAdapter2 adapter;

    final CheckBox checkBox;

    final long goodsId;

    GoodsClickListener(GoodsCursorAdapter2 adapter, CheckBox checkBox, long goodsId) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {
        if (adapter.checkMode == true) {
            checkBox.setChecked(!checkBox.isChecked());
        } else {
            Intent intent = new Intent(adapter.activity, ActivityAddGoodsDetail.class);
            intent.putExtra("goods_id", goodsId);
            adapter.activity.startActivityForResult(intent, 48);
        }
    }
}
