/*
 * Lists CustomerGiftTokenDTO entries for picking gift tokens, inflating
 * list_item_available_giftdef and caching its views in a GiftTokenSelectViewHolder2. The selection
 * lives in a HashMap from list position to token id. The caller reads that map through
 * getSelectedIds or replaces it with setItemsAndSelection. getView shows the check mark only where
 * both the position and the id match, so an entry whose position now holds another token stays
 * unchecked. Neither setter refreshes the list view.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 选择礼品券时使用的Adapter
 */
public final class GiftTokenSelectAdapter2 extends BaseAdapter {

	 private LayoutInflater inflater;
	 
	 private Activity activity;
	 
	 private ArrayList items;
	 
	 private ImageDisplayer imageLoader;
	 
	 /**
	  * Maps an Integer position to a Long token id; getSelectedIds hands out this same map object.
	  */
	 private HashMap selectedIds;
	 
	 public GiftTokenSelectAdapter2(Activity activity){
		  this.activity = activity;
		  this.inflater = LayoutInflater.from(activity);
		  // Passes R.drawable.juan as the only drawable, with corners rounded by 10 pixels.
		  imageLoader = new ImageDisplayer(activity,  R.drawable.juan, new RoundedBitmapDisplayer(10));
		  selectedIds = new HashMap();
	 }
	 
	 
	 private CustomerGiftTokenDTO getDto(int pos) {
		  return items == null ? null : (CustomerGiftTokenDTO) items.get(pos);
	 }
	 
	 /**
	  * Returns the live map, not a copy, so callers can add or remove position-to-id pairs and
	  * then refresh the list.
	  */
	 public HashMap getSelectedIds(){
		  return selectedIds;
	 }
	 
	 public void setItems(ArrayList items) {
		 this.items = items;
	 }
	 
	 /**
	  * Replaces the rows and the selection map in one call, so the caller can keep the position
	  * keys in line with the list they index.
	  */
	 public void setItemsAndSelection(ArrayList items, HashMap selectedIds) {
		 this.items = items;
		 this.selectedIds = selectedIds;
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
		  return this.items == null ? -1 : ((CustomerGiftTokenDTO) this.items.get(position)).getId();
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		  GiftTokenSelectViewHolder2 holder;
		  if (convertView == null) {
			   convertView = inflater.inflate(R.layout.list_item_available_giftdef, null);
			   holder = new GiftTokenSelectViewHolder2();
			   holder.nameView = (TextView) convertView.findViewById(R.id.item_title);
			   holder.coverView = (ImageView) convertView.findViewById(R.id.item_cover);
			   holder.numberView = (TextView)convertView.findViewById(R.id.item_number) ;
			   holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			   holder.checkIcon = (TextView) convertView.findViewById(R.id.item_check_icon);
			   convertView.setTag(holder);
		  } else {
			   holder = (GiftTokenSelectViewHolder2) convertView.getTag();
		  }
		  
		  CustomerGiftTokenDTO dto = this.getDto(position);
		  holder.nameView.setText(dto.getName());
		  holder.numberView.setText("编号:" + dto.getNumberCode());
		  // With both a start and an expiry date the text reads 'start-end' using formatDate;
		  // otherwise only the expiry date is shown, through formatDateShort.
		  if (dto.getStartDate() != null && dto.getExpiryDate() != null) {
			   String start = StringUtil.formatDate(dto.getStartDate());
			   String end = StringUtil.formatDate(dto.getExpiryDate());
			   holder.dateView.setText(start + "-" + end);
		  } else {
			   holder.dateView.setText(StringUtil.formatDateShort(dto.getExpiryDate()));
		  }
		  
		  
		  // 默认不显示勾选标记,被选中时才显示
		  if (selectedIds.containsKey(position)) {
			   // The map key is the autoboxed int position, and the stored Long must equal this
			   // row's id; e.g. an entry 3→42 checks row 3 only while row 3 still holds token 42.
			   if (((Long)selectedIds.get(position)).longValue() == dto.getId().longValue()){
					holder.checkIcon.setVisibility(View.VISIBLE);   
			   } else {
					holder.checkIcon.setVisibility(View.GONE);
			   }
		  } else {
			   holder.checkIcon.setVisibility(View.GONE);
		  }
	

		  // The image URL is used as given, without a size suffix.
		  imageLoader.display(dto.getImageUrl(), holder.coverView, null);
		  return convertView;
	 }
}
