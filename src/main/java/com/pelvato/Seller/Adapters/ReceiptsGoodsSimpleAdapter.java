/*
 * Read-only list of receipt goods. It reuses list_item_receiptsorder_goods but hides the delete
 * button and the barcode label. It takes each quantity straight from the DTO instead of from
 * external maps. getView shows the name, the formatted unit price, the quantity and the
 * price-times-quantity total. setItems hands over the list without refreshing the view.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGoodsDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class ReceiptsGoodsSimpleAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	
	private ArrayList items;
	
	public ReceiptsGoodsSimpleAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	
	private ReceiptsOrderGoodsDTO getGoods(int pos) {
		return this.items == null ? null : (ReceiptsOrderGoodsDTO) this.items.get(pos);
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
	

	
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Object getItem(int position) {
		return this.getGoods(position);
	}

	public long getItemId(int position) {
		return this.items == null ? -1 : ((ReceiptsOrderGoodsDTO)this.items.get(position)).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiptsGoodsSimpleViewHolder holder;
		if (convertView == null) {
			holder = new ReceiptsGoodsSimpleViewHolder();
			convertView = this.inflater.inflate(R.layout.list_item_receiptsorder_goods, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.quantityView = (TextView) convertView.findViewById(R.id.item_quanlity);
			// The delete-button and barcode views are looked up only so they can be hidden below;
			// the holder field names differ from the ids.
			holder.imageView = (ImageView) convertView.findViewById(R.id.btn_delete);
			holder.labelView = (TextView)convertView.findViewById(R.id.item_barcode);
			holder.totalView = (TextView) convertView.findViewById(R.id.item_total);
			convertView.setTag(holder);
		} else {
			holder = (ReceiptsGoodsSimpleViewHolder) convertView.getTag();
		}
		
		ReceiptsOrderGoodsDTO goods = this.getGoods(position);
		if (goods == null) {
			return convertView;
		}
		
		// 名称
		holder.nameView.setText(goods.getName());
		
		// 单价
		if (goods.getUnitPrice() != null) {
			// Unlike ReceiptsGoodsAdapter, this adapter passes the unit price through formatPrice.
			holder.priceView.setText("￥"+ StringUtil.formatPrice(goods.getUnitPrice()));
		} else {
			holder.priceView.setText("￥0");
		}
		
		// 数量
		holder.quantityView.setText("x "+ goods.getQuantity());
		
		holder.imageView.setVisibility(View.GONE);
		holder.labelView.setVisibility(View.GONE);
		
		// 合计
		if (goods.getUnitPrice() != null && goods.getQuantity() != null) {
			// The total needs both price and quantity; e.g. 4.0 times 2 gives 8.0, which goes
			// through formatPrice, while a missing value shows '￥0'.
			holder.totalView.setText(StringUtil.formatPrice(goods.getUnitPrice() * goods.getQuantity()));
		} else {
			holder.totalView.setText("￥0");
		}
		
		
		return convertView;
		
	}
}
