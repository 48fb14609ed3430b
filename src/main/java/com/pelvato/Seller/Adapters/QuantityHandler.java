/*
 * Drives repeated quantity changes on ReceiptsGoodsAdapter2's pending goods while a button is
 * held. Message 0 starts an increase loop and message 4 starts a decrease loop, each after 100 ms.
 * Message 1 then adds 10 and message 2 subtracts 10, and each step queues the next one 100 ms
 * later through the adapter's longPressHandler; nothing here stops the loop. Every step reads and
 * writes the adapter's pendingGoods, pendingCountView and pendingCheckBox, and stores the new
 * quantity in the quantity map by goods id.
 */
package com.pelvato.Seller.Adapters;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class QuantityHandler extends Handler
{
	final ReceiptsGoodsAdapter2 adapter;
	
	QuantityHandler(ReceiptsGoodsAdapter2 adapter)
	{
		this.adapter = adapter;
	}
	
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
    	{
	    	case 0:
	    		// 延迟后开始连续增加数量
	    		adapter.longPressHandler.sendEmptyMessageDelayed(1, 100);
	    		break;
    		case 1:
    			// The next step is queued before the checks, so the loop keeps running even when a
    			// step changes nothing.
    			adapter.longPressHandler.sendEmptyMessageDelayed(1, 100);
    			
    			// 无库存(当前库存数量)不能连击
				if (adapter.pendingGoods.getStockNumber() != null &&
					adapter.pendingGoods.getStockNumber() >= adapter.pendingGoods.getQuantity() + 10)
				{
					// A step happens only when stock covers the new total. For example, stock 25
					// with quantity 12 allows 22, but the following step would need 32 and is
					// refused.
					adapter.pendingGoods.setQuantity(adapter.pendingGoods.getQuantity() + 10);
					ReceiptsGoodsAdapter2.putQuantity(adapter, adapter.pendingGoods.getGoodsId(), adapter.pendingGoods.getQuantity());
					
					// 数量大于0, 默认选择
					if (adapter.pendingGoods.getQuantity() > 0)
					{
						ReceiptsGoodsAdapter2.addCheckedGoods(adapter, adapter.pendingGoods);
						adapter.pendingCheckBox.setChecked(true);
					}
					adapter.pendingCountView.setText("x " + adapter.pendingGoods.getQuantity());
				} 
				else // 库存不足, 提示
				{
					// longPressing limits the stock toast to one showing. The remainder shown is
					// stock minus quantity, for example 25 - 22 = 3.
					if (!adapter.longPressing)
					{
						Toast.makeText(adapter.context, "超出库存限制了" + "，当前库存: " + (adapter.pendingGoods.getStockNumber() == null ? null : adapter.pendingGoods.getStockNumber() - adapter.pendingGoods.getQuantity()), Toast.LENGTH_SHORT).show();
						adapter.longPressing = true;
					}
				}
				
				break;
			case 2:
				// Outside batch mode, a quantity of exactly 10 may drop to 0, which unchecks the
				// goods and removes it from the checked list; for example, 23 goes to 13 and then
				// 3, and stays there.
				if (!adapter.batchMode)
				{
					adapter.longPressHandler.sendEmptyMessageDelayed(2, 100);
					if (adapter.pendingGoods.getQuantity() >= 10)
					{
						adapter.pendingGoods.setQuantity(adapter.pendingGoods.getQuantity() - 10);
						adapter.pendingCountView.setText("x " + adapter.pendingGoods.getQuantity());
						ReceiptsGoodsAdapter2.putQuantity(adapter, adapter.pendingGoods.getGoodsId(), adapter.pendingGoods.getQuantity());
						if (adapter.pendingGoods.getQuantity() == 0)
						{
							ReceiptsGoodsAdapter2.removeCheckedGoods(adapter, adapter.pendingGoods);
							adapter.pendingCheckBox.setChecked(false);
						}
					}
				} // 非批量模式 
				else // 批量修改, 不能改为0
				{
					adapter.longPressHandler.sendEmptyMessageDelayed(2, 100);
					// Batch mode needs more than 10 before subtracting, so the quantity never
					// reaches 0; for example, 15 becomes 5 and then stops.
					if (adapter.pendingGoods.getQuantity() > 10)
					{
						adapter.pendingGoods.setQuantity(adapter.pendingGoods.getQuantity() - 10);
						adapter.pendingCountView.setText("x " + adapter.pendingGoods.getQuantity());
						ReceiptsGoodsAdapter2.putQuantity(adapter, adapter.pendingGoods.getGoodsId(), adapter.pendingGoods.getQuantity());
						if (adapter.pendingGoods.getQuantity() == 0)
						{
							ReceiptsGoodsAdapter2.removeCheckedGoods(adapter, adapter.pendingGoods);
							adapter.pendingCheckBox.setChecked(false);
						}
					}
				}
				break;
			case 4:
				// 延迟后开始连续减少数量
				adapter.longPressHandler.sendEmptyMessageDelayed(2, 100);
				break;
			default:
				break;
    	}
    }
}
