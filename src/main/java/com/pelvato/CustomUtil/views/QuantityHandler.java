/*
 * Drives repeating quantity steps and a countdown label for its outer DialogHelper, all through
 * messages on outer.handler. Messages 0 and 1 start a 100 ms loop of 2 or 3, which steps the
 * number typed in quantityInput down or up within 1 to quantityLimit. Messages 4 and 6 start a
 * loop of 5 or 7, which steps the int field quantity, clamps it to 1 and to stock, and shows it in
 * countText. Each loop message re-posts itself before doing its work, so a loop runs until its
 * messages are removed from outer.handler. Nothing here removes them.
 */
package com.pelvato.CustomUtil.views;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.ToastUtil;

/**
 * 处理发送验证码的计时，处理数量增减按钮的长按
 */
final class QuantityHandler extends Handler {
    final DialogHelper outer;

    QuantityHandler(DialogHelper outer) {
        this.outer = outer;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The first step is posted 100 ms later rather than done now, so this message changes
            // nothing by itself.
            case 0// 向下
                :
                outer.handler.sendEmptyMessageDelayed(2, 100);// 开启连续减
                break;
            case 2// 减
                :
                outer.handler.sendEmptyMessageDelayed(2, 100);// 连续减
                // The input must hold a plain integer; empty or non-numeric text skips this tick,
                // after the next tick is already posted.
                int value;
                try {
                    value = Integer.parseInt(outer.quantityInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    break;
                }
                // Example with quantityLimit 5: text "3" becomes "2". Text "1" gives 0, fails
                // value > 0, shows the toast and keeps "1".
                value--;
                if (value > 0 && value <= outer.quantityLimit) {
                    outer.quantityInput.setText(value + "");
                } else {
                    Toast.makeText(outer.context, "超出数量限制", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1// 向上
                :
                outer.handler.sendEmptyMessageDelayed(3, 100);// 开启连续加
                break;
            case 3// 加
                :
                outer.handler.sendEmptyMessageDelayed(3, 100);// 连续加
                int addValue;
                try {
                    addValue = Integer.parseInt(outer.quantityInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    break;
                }
                // Example with quantityLimit 10: text "10" gives 11, so the toast shows and the
                // text stays, again on every 100 ms tick.
                addValue++;
                if (addValue > 0 && addValue <= outer.quantityLimit) {
                    outer.quantityInput.setText(addValue + "");
                } else {
                    Toast.makeText(outer.context, "超出数量限制", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4// 减
                :
                outer.handler.sendEmptyMessageDelayed(5, 100);
                break;
            case 5// 减
                :
                outer.quantity--;
                outer.handler.sendEmptyMessageDelayed(5, 100);
                if (outer.quantity > 0) {
                    outer.countText.setText(outer.quantity + "");
                } else {
                    /** 至少购买一张 **/
                    outer.quantity = 1;
                    if (!outer.allowZeroQuantity) {
                        ToastUtil.show(outer.context, "至少购买一张");
                        DialogHelper.onMinQuantityReached(outer);
                    }
                }
                break;
            case 6// 加
                :
                outer.handler.sendEmptyMessageDelayed(7, 100);
                break;
            case 7// 加
                :
                outer.quantity++;
                outer.handler.sendEmptyMessageDelayed(7, 100);
                if (outer.quantity > outer.stock) {
                    outer.quantity = outer.stock;
                    /** 超出库存限制 **/
                    if (!outer.allowOverStock) {
                        ToastUtil.show(outer.context, "超出库存限制");
                        DialogHelper.onMaxStockReached(outer);
                    }
                } else {
                    outer.countText.setText(outer.quantity + "");
                }
                break;
            case 102:
                // arg1 0 means obj must hold a Long count of seconds, since it is cast and
                // unboxed. Any other arg1 cancels outer.timer and makes remainText a blue
                // clickable label again.
                int what = msg.arg1;
                if (what == 0) {// 显示剩余时间
                    long time = (Long) msg.obj;
                    outer.remainText.setText("接收短信大概需要" + time + "秒");
                } else {// 恢复
                    outer.timer.cancel();
                    outer.remainText.setText("点击此处文字重新获取");
                    outer.remainText.setTextColor(Color.BLUE);
                    outer.remainText.setEnabled(true);
                    outer.remainText.setClickable(true);
                }
                break;
            default:
                break;
        }
    }
}
