/*
 * Handles touches on the top layout of a ReceiptsGoodsAdapter2 row. ACTION_DOWN stores the row in
 * the adapter's pending fields and schedules message 0 after 500 ms; ACTION_UP or ACTION_CANCEL
 * removes messages 0 and 1 and clears the adapter's longPressing flag.
 */
package com.pelvato.Seller.Adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class LongPressIncreaseTouchListener implements
        View.OnTouchListener {
    final TextView countView;
    final CheckBox checkBox;

    final ReceiptsOrderGoodsDTO goods;
    final ReceiptsGoodsAdapter2 owner;

    LongPressIncreaseTouchListener(ReceiptsGoodsAdapter2 owner, ReceiptsOrderGoodsDTO goods,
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
                owner.pendingGoods = this.goods;
                owner.pendingCountView = this.countView;
                owner.pendingCheckBox = this.checkBox;

                owner.longPressHandler.sendEmptyMessageDelayed(
                        0, 500);

                break;
            case MotionEvent.ACTION_UP:
                owner.longPressHandler.removeMessages(0);
                owner.longPressHandler.removeMessages(1);
                // Both end events clear longPressing, so a cancelled gesture, such as the list
                // taking over the touch to scroll, ends the same way as a release.
                owner.longPressing = false;
                break;
            case MotionEvent.ACTION_CANCEL:

                owner.longPressHandler.removeMessages(0);
                owner.longPressHandler.removeMessages(1);
                owner.longPressing = false;
                break;
        }

        // Returning false keeps the event flowing to the view, so QuantityIncreaseClickListener
        // still fires for a tap.
        return false;
    }

}
