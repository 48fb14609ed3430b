/*
 * Toggles a goods row's checkbox on click when the goods has stock; the toggle fires any check
 * listener attached to that box.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;

final class StockClickListener implements View.OnClickListener
{
	final ReceiptsGoodsAdapter2 adapter;
	final CheckBox checkBox;
	final ReceiptsOrderGoodsDTO goods;
	
	StockClickListener(ReceiptsGoodsAdapter2 adapter,
					   ReceiptsOrderGoodsDTO goods,
					   CheckBox checkBox)
	{
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.goods = goods;
	}
	
	public final void onClick(View view)
	{
		// In batch mode a click does nothing at all.
		if (!this.adapter.batchMode)
		{
			// Null or zero stock blocks the toggle and shows a no-stock toast instead.
			if (this.goods.getStockNumber() != null && this.goods.getStockNumber() > 0)
			{
					this.checkBox.setChecked(!this.checkBox.isChecked()? true : false);
			}
			else
			{
				Toast.makeText(this.adapter.context, "没有库存了", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
