/*
 * Lists used gift tokens from an untyped ArrayList of CustomerGiftTokenDTO in
 * list_item_used_giftdef rows. Each row shows the used time, the id number, a '.small' cover image
 * and the token name, with fixed placeholder text for missing values. setItems has to come before
 * addItems, which appends to the existing list and refreshes. Row ids are plain positions, so they
 * change whenever the list changes.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.Date;

public final class UsedGiftTokenAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList items ;
	private ImageDisplayer imageLoader;
	
	public UsedGiftTokenAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageDisplayer(context, R.drawable.icon_photo_default, R.drawable.icon_photo_default, new RoundedBitmapDisplayer(10));
	}
	
	public void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * Skips only a null page; the existing list has to be set already, since addAll is called on
	 * it directly.
	 */
	public void addItems(ArrayList additional) {
		if (additional != null) {
			 this.items.addAll(additional);
			 this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		 return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw element without a cast; null while no list is set.
		return items == null ? null :items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		UsedGiftTokenViewHolder holder;
		 if (convertView == null) {
			 convertView = inflater.inflate(R.layout.list_item_used_giftdef, null);
			 holder = new UsedGiftTokenViewHolder();
			 holder.usedTimeView = (TextView) convertView.findViewById(R.id.used_giftdef_time);
			 holder.idNumberView = (Button) convertView.findViewById(R.id.id_number);
			 holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.used_giftdef_row_layout);
			 // The row layout gets a software layer once, when the row is inflated; recycled rows
			 // keep that layer type.
			 holder.rowLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			 holder.imageView = (ImageView) convertView.findViewById(R.id.used_giftdef_image);
			 holder.nameView = (TextView) convertView.findViewById(R.id.used_giftdef_name);
			 convertView.setTag(holder);
		 } else {
			 holder = (UsedGiftTokenViewHolder)convertView.getTag();
		 }
		 
		 // With no list set, nothing is filled in and the row is returned as inflated or recycled.
		 if (items != null ) {
			 CustomerGiftTokenDTO dto = (CustomerGiftTokenDTO)items.get(position);
			 
			 // 使用时间
			 Date usedTime = dto.getUsedTime();
			 // A missing used time, like an empty name further down, shows the fixed error text
			 // instead of a value.
			 if (usedTime != null) {
				 holder.usedTimeView.setText(StringUtil.formatTime(usedTime));
			 } else {
				 holder.usedTimeView.setText("数据出错了");
			 }
			 
			 // 身份证号
			 String idNumber = dto.getIdNumber();
			 // An empty id number shows '无' on the button.
			 if (!StringUtil.isEmpty(idNumber)) {
				 holder.idNumberView.setText(idNumber);
			 } else {
				 holder.idNumberView.setText("无");
			 }
			 
			 // 图片
			 imageLoader.display(dto.getImageUrl() +".small", holder.imageView, null);
			 
			 // 礼品券名称
			 String name = dto.getName();
			 if (!StringUtil.isEmpty(name)) {
				 holder.nameView.setText(name);
			 } else {
				 holder.nameView.setText("数据出错了");
			 }
			 
			 
		 }
		 return convertView;
	}
}
