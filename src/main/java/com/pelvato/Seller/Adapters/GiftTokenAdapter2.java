/*
 * Feeds a ListView with GiftTokenDefAppDTO rows taken from an untyped ArrayList. Each row inflates
 * list_item_giftdef2, and its views are cached in a GiftTokenViewHolder2 kept as the row tag.
 * setItems hands over the list without a refresh; addItems appends and refreshes, but only once a
 * non-empty list exists. Unlike CustomerGiftTokenAdapter, each row takes its background from the
 * DTO's own gift status, and the cover image URL is used as given.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * 礼品券适配器
 *
 */
public final class GiftTokenAdapter2 extends BaseAdapter {

	 private Context context;
	 private LayoutInflater inflater;

	 private ArrayList items ;
	 private ImageDisplayer imageLoader;
	 
	 public GiftTokenAdapter2(Context context) {
		 inflater = LayoutInflater.from(context);
		 this.context = context;
		 imageLoader = new ImageDisplayer(context, R.drawable.icon_photo_default, R.drawable.icon_photo_default, new RoundedBitmapDisplayer(10));
	 }
	 
	 /**
	  * Null while no list is set; otherwise a direct cast, so every element must be a
	  * GiftTokenDefAppDTO.
	  */
	 private GiftTokenDefAppDTO getDto(int pos) {
		  return items == null ? null : (GiftTokenDefAppDTO) items.get(pos);
	 }
	 
	 
	 public void setItems(ArrayList items) {
		 this.items = items;
	 }
	 
	 /**
	  * Extra items are dropped when no list or an empty list is set, so the first page has to come
	  * through setItems.
	  */
	 public void addItems(ArrayList additional) {
		 if (this.items != null && this.items.size() > 0) {
			 this.items.addAll(additional);
			 this.notifyDataSetChanged(); 
		 }
	 }
	 @Override
	 public int getCount() {
		  return this.items == null ? 0 : this.items.size();
	 }

	 @Override
	 public Object getItem(int position) {
		  return getDto(position);
	 }

	 @Override
	 public long getItemId(int position) {
		  // -1 when no list is set; otherwise the DTO id.
		  return this.items == null ? -1 : ((GiftTokenDefAppDTO) this.items.get(position)).getId();
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		  GiftTokenViewHolder2 viewHolder;
		  // Children are looked up once per new row; recycled rows take the holder from their tag.
		  if (convertView == null) {
			   convertView = inflater.inflate(R.layout.list_item_giftdef2, null);
			   viewHolder = new GiftTokenViewHolder2();
			   viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			   viewHolder.coverView = (ImageView) convertView.findViewById(R.id.item_cover);
			   viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			   viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.item_giftdef_status_icon);
			   viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.coupon_background);
			   convertView.setTag(viewHolder);
		  } else{
			   viewHolder = (GiftTokenViewHolder2) convertView.getTag(); 
		  }
		  
		  GiftTokenDefAppDTO dto = getDto(position);
		  // A true gift status gives the blue ticket background and false gives the plain one;
		  // both branches set it because rows are recycled.
		  if (dto.getGiftStatus()) {
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticketblue);
		  } else {
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticket);
		  }
		  if (dto != null ) {
			   viewHolder.titleView.setText(dto.getName());
			   
			   // The image URL is passed as given, with no '.small' suffix added.
			   imageLoader.display(dto.getImageUrl(), viewHolder.coverView, null);
			   
			   
			   // With both dates the text reads 'start-end'; if either date is missing, only the
			   // end date is formatted.
			   if (dto.getStartDate() != null && dto.getEndDate() != null) {
				   String start = StringUtil.formatDateTime(dto.getStartDate());
				   String end = StringUtil.formatDateTime(dto.getEndDate());
				   viewHolder.dateView.setText("使用期限 " + start + "-" + end);
			   } else {
				   viewHolder.dateView.setText("使用期限 " + StringUtil.formatDateTime(dto.getEndDate()));
			   }
			   
		  }
		  
		  return convertView;
	 }
}
