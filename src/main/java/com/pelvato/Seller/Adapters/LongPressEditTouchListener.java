/*
 * Handles touches on the bottom layout of a ReceiptsGoodsAdapter2 row. On press it records the
 * row's goods, count view and check box in the adapter and schedules message 4 on longPressHandler
 * after 500 ms; lifting or cancelling removes pending messages 2 and 4, so a touch shorter than
 * 500 ms leaves nothing queued.
 */
package com.pelvato.Seller.Adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class LongPressEditTouchListener implements
        View.OnTouchListener {
    final TextView countView;
    final CheckBox checkBox;

    final ReceiptsOrderGoodsDTO goods;
    final ReceiptsGoodsAdapter2 owner;

    LongPressEditTouchListener(ReceiptsGoodsAdapter2 owner, ReceiptsOrderGoodsDTO goods,
                               TextView countView, CheckBox checkBox) {
        this.owner = owner;
        this.goods = goods;
        this.countView = countView;
        this.checkBox = checkBox;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // sendEmptyMessageDelayed carries no row data, so the adapter's pending fields are
                // how the delayed message learns which row was pressed; the last row touched
                // overwrites them.
                owner.pendingGoods = this.goods;
                owner.pendingCountView = this.countView;
                owner.pendingCheckBox = this.checkBox;
                owner.longPressHandler.sendEmptyMessageDelayed(
                        4, 500);
                break;
            case MotionEvent.ACTION_UP:
                owner.longPressHandler.removeMessages(2);
                owner.longPressHandler.removeMessages(4);
                break;
            case MotionEvent.ACTION_CANCEL:
                owner.longPressHandler.removeMessages(2);
                owner.longPressHandler.removeMessages(4);
                break;
        }
        // Returning false leaves the event to the view, so its click listener still runs on a
        // short tap.
        return false;
    }

}
