/*
 * Starts and stops the held-minus repeat for one row. A touch down points the adapter's
 * current-row fields at this row and posts message 4 for 500 ms later. Release or cancel removes
 * both pending decrement messages.
 */
package com.pelvato.Seller.Adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class TouchDecrementListener implements View.OnTouchListener
{
  final GoodsCursorAdapter adapter;

  final GoodsDTO goods;

  final TextView countView;

  final CheckBox checkBox;

  TouchDecrementListener(final GoodsCursorAdapter adapter,
      final GoodsDTO goods, final TextView countView,
      final CheckBox checkBox)
  {
    this.adapter = adapter;
    this.goods = goods;
    this.countView = countView;
    this.checkBox = checkBox;
  }

  public final boolean onTouch(final View v, final MotionEvent event)
  {
    switch(event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        adapter.currentGoods = this.goods;
        adapter.countView = countView;
        adapter.currentCheckBox = this.checkBox;
        // 0.5秒后自动累减
        adapter.repeatHandler.sendEmptyMessageDelayed(4, 500);
        break;
      case MotionEvent.ACTION_UP:
        // Removing both 2 and 4 stops the repeat whether it is still waiting or already stepping.
        adapter.repeatHandler.removeMessages(2);
        adapter.repeatHandler.removeMessages(4);
        break;
      case MotionEvent.ACTION_CANCEL:
        adapter.repeatHandler.removeMessages(2);
        adapter.repeatHandler.removeMessages(4);
        break;
      default:
        break;
    }
    // Returning false leaves the event to the view, so a short tap still reaches
    // DecrementClickListener.
    return false;
  }
}
