/*
 * Keeps a goods row's quantity and quantity text in step with ReceiptsGoodsAdapter2's
 * checked-goods list and its quantity map keyed by goods id. Checking adds the goods and restores
 * its stored quantity, or starts it at 1. Unchecking removes the goods, drops the stored quantity
 * and sets the quantity to 0. In batch mode this listener changes nothing.
 */
package com.pelvato.Seller.Adapters;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class GoodsCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener
{
	final ReceiptsGoodsAdapter2 adapter;
	final TextView quantityView;
	final ReceiptsOrderGoodsDTO goods;
	
	GoodsCheckListener(ReceiptsGoodsAdapter2 adapter,
					   ReceiptsOrderGoodsDTO goods,
					   TextView quantityView)
	{
		this.adapter = adapter;
		this.goods = goods;
		this.quantityView = quantityView;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked)
	{
		if (isChecked)
		{
			if (!this.adapter.batchMode)
			{
				ReceiptsGoodsAdapter2.addCheckedGoods(this.adapter, this.goods);
				
				// 数量默认为1
				Integer quantity = (Integer) this.adapter.quantities.get(this.goods.getGoodsId());
				// A stored quantity above zero is reused, so a stored 3 is still 3 after
				// re-checking. A null or 0 entry resets the quantity to 1 and stores 1 back into
				// the map.
				if (quantity != null && quantity > 0)
				{
					this.goods.setQuantity(quantity);
				}
				else
				{
					this.goods.setQuantity(1);
					ReceiptsGoodsAdapter2.putQuantity(this.adapter, this.goods.getGoodsId(), this.goods.getQuantity());
				}
				this.quantityView.setText("x " + this.goods.getQuantity());
			}
		}
		else
		{
			if (!this.adapter.batchMode)
			{
				ReceiptsGoodsAdapter2.removeCheckedGoods(this.adapter, this.goods);
				// Both the list entry and the stored quantity are dropped, so checking again later
				// starts from 1.
				ReceiptsGoodsAdapter2.removeQuantity(this.adapter, this.goods.getGoodsId());
				this.goods.setQuantity(0);
				this.quantityView.setText("x " + this.goods.getQuantity());
			}
		}
	}
}
