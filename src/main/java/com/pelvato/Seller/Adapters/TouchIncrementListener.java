/*
 * Starts and stops the held-plus repeat for one row. A touch down points the adapter's current-row
 * fields at this row and posts message 0 for 500 ms later. Release or cancel removes both pending
 * increment messages.
 */
package com.pelvato.Seller.Adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;

final class TouchIncrementListener implements View.OnTouchListener
{
  final GoodsCursorAdapter adapter;

  final GoodsDTO goods;

  final TextView countView;

  final CheckBox checkBox;

  TouchIncrementListener(final GoodsCursorAdapter adapter,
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
        adapter.currentCheckBox = checkBox;
        // 0.5秒后自动累加
        adapter.repeatHandler.sendEmptyMessageDelayed(0, 500);
        break;
      case MotionEvent.ACTION_UP:
        // Removing both 0 and 1 stops the repeat whether it is still waiting or already stepping.
        adapter.repeatHandler.removeMessages(0);
        adapter.repeatHandler.removeMessages(1);
        break;
      case MotionEvent.ACTION_CANCEL:
        adapter.repeatHandler.removeMessages(0);
        adapter.repeatHandler.removeMessages(1);
        break;
      default:
        break;
    }
    // Returning false leaves the event to the view, so a short tap still reaches
    // IncrementClickListener.
    return false;
  }
}
