/*
 * Shows receipt order goods from an untyped ArrayList in list_item_receiptsorder_goods rows, each
 * with a delete button. Quantities do not come from the DTOs. For type 2 goods, getView looks the
 * goods id up in typedQuantities; for all other goods it uses quantitiesByGoodsId. It writes the
 * found value back into the DTO with setQuantity and computes the subtotal from it. The delete
 * button removes the row through GoodsRemoveClickListener, which uses the package-visible items
 * and listener fields, and setReadOnly hides the button.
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
import java.util.HashMap;

public final class ReceiptsGoodsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Package-visible so GoodsRemoveClickListener can remove entries and reach the listener
	 * directly.
	 */
	ArrayList items;
	OnGoodsRemoveListener listener;
	
	// 是否只读
	private boolean readOnly = false;
	
	/**
	 * Quantity per goods id for goods whose type is not 2; a lookup happens only when the map is
	 * non-empty.
	 */
	private HashMap quantitiesByGoodsId;
	
	// 类型为2的货品的数量,按货品id
	private HashMap typedQuantities;
	
	public ReceiptsGoodsAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public ArrayList getItems() {
		return this.items;
	}
	
	public void setOnGoodsRemoveListener(OnGoodsRemoveListener listener) {
		this.listener = listener;
	}
	
	private ReceiptsOrderGoodsDTO getGoods(int pos) {
		return this.items == null ? null : (ReceiptsOrderGoodsDTO) this.items.get(pos);
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}
	
	public void setQuantities(HashMap quantitiesByGoodsId) {
		this.quantitiesByGoodsId = quantitiesByGoodsId;
	}
	
	/**
	 * One-way switch: no method sets the adapter back to editable.
	 */
	public void setReadOnly() {
		this.readOnly = true;
	}
	
	public void setTypedQuantities(HashMap typedQuantities) {
		this.typedQuantities = typedQuantities;
	}
	
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Object getItem(int position) {
		return this.getGoods(position);
	}

	/**
	 * -1 when no list is set; otherwise the goods id.
	 */
	public long getItemId(int position) {
		return this.items == null ? -1 : ((ReceiptsOrderGoodsDTO)this.items.get(position)).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiptsGoodsViewHolder holder;
		if (convertView == null) {
			holder = new ReceiptsGoodsViewHolder();
			convertView = this.inflater.inflate(R.layout.list_item_receiptsorder_goods, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_price);
			holder.quantityView = (TextView) convertView.findViewById(R.id.item_quanlity);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
			holder.barcodeView = (TextView)convertView.findViewById(R.id.item_barcode);
			holder.subtotalView = (TextView) convertView.findViewById(R.id.item_total);
			convertView.setTag(holder);
		} else {
			holder = (ReceiptsGoodsViewHolder) convertView.getTag();
		}
		
		ReceiptsOrderGoodsDTO goods = this.getGoods(position);
		// Null only when no list is set; the row is then returned unchanged.
		if (goods == null) {
			return convertView;
		}
		
		// 名称
		holder.nameView.setText(goods.getName());
		
		// 价格
		if (goods.getUnitPrice() != null) {
			holder.priceView.setText("￥"+ goods.getUnitPrice());
		} else {
			holder.priceView.setText("￥0");
		}
		
		// 类型为2的货品取typedQuantities中的数量,其余取quantitiesByGoodsId中的数量
		boolean showItem = false;
		// A null type counts as ordinary goods and uses quantitiesByGoodsId.
		if(goods.getType() != null && goods.getType() == 2) {
			int quantity ;
			if (this.typedQuantities != null && this.typedQuantities.size() > 0) {
				// Every type 2 goods id has to be a key in the non-empty map, since the Integer
				// looked up is unboxed into an int.
				quantity = (Integer)this.typedQuantities.get(goods.getId());
				holder.quantityView.setText("x "+quantity);
				goods.setQuantity(quantity);
				showItem = true;
			} else {
				// An empty or missing map shows '0' for both quantity and subtotal, and sets the
				// DTO quantity to 0.
				holder.quantityView.setText("0");
				holder.subtotalView.setText("0");
				goods.setQuantity(0);
			}
				
		} else {
			int quantity ;
			if (this.quantitiesByGoodsId != null && this.quantitiesByGoodsId.size() > 0) {
				quantity = (Integer)this.quantitiesByGoodsId.get(goods.getId());
				holder.quantityView.setText("x "+quantity);
				goods.setQuantity(quantity);
				 showItem = true;
			} else {
				holder.quantityView.setText("0");
				holder.subtotalView.setText("0");
				goods.setQuantity(0);
			}
		}
		// The subtotal is the unit price times the quantity just stored; e.g. a unit price of 12.5
		// and a quantity of 3 give 37.5, which is then passed to formatPrice.
		if (showItem) {
			if (goods.getUnitPrice() != null) {
				holder.subtotalView.setText(StringUtil.formatPrice(goods.getUnitPrice() * goods.getQuantity()));
			} else {
				holder.subtotalView.setText("0");
			}
		}
		
		// 货品条码
		String barcode = goods.getBarcode();
		if (!StringUtil.isEmpty(barcode)) {
			holder.barcodeView.setText("条码:" + goods.getBarcode());
		} else {
			holder.barcodeView.setText("条码:无");
		}
		
		// A new listener is set on every bind, so a recycled row removes the goods it currently
		// shows.
		holder.deleteButton.setOnClickListener(new GoodsRemoveClickListener(this, goods));
		 
		
		// 是否只读
		if (!this.readOnly) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
