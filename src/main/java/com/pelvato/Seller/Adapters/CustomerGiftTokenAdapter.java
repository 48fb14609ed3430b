/*
 * Feeds a ListView with CustomerGiftTokenDTO rows taken from an untyped ArrayList. Each row
 * inflates list_item_giftdef, and its child views are cached in a CustomerGiftTokenViewHolder
 * stored as the row tag. Callers hand over the list with setItems, which does not refresh the
 * view, and may then append pages with addItems, which does refresh. getView fills the title, the
 * rounded cover image, the validity text and the type icon from each DTO. The background and
 * status icon come from the adapter-wide status field, so every row shares the same status look.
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
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * 礼品券适配器
 *
 */
public final class CustomerGiftTokenAdapter extends BaseAdapter {

	 private Context context;
	 private LayoutInflater inflater;

	 /**
	  * Adapter-wide status: 1 gives the plain ticket background with no icon, 2 the blue
	  * background with the applied icon, and 3 the blue background with the expiry icon; any other
	  * value gets the same look as 1.
	  */
	 private int status;
	 /**
	  * Holds CustomerGiftTokenDTO elements by reference, so changes the caller makes to the same
	  * list appear on the next redraw.
	  */
	 private ArrayList items ;
	 private ImageDisplayer imageLoader;
	 
	 public CustomerGiftTokenAdapter(Context context) {
		 inflater = LayoutInflater.from(context);
		 this.context = context;
		 // The default photo drawable is passed twice, and images are drawn with corners rounded
		 // by 10 pixels.
		 imageLoader = new ImageDisplayer(context, R.drawable.icon_photo_default, R.drawable.icon_photo_default, new RoundedBitmapDisplayer(10));
	 }
	 
	 /**
	  * Returns null while no list is set; a position outside the list still throws from
	  * ArrayList.get.
	  */
	 private CustomerGiftTokenDTO getDto(int pos) {
			  return items == null ? null : (CustomerGiftTokenDTO) items.get(pos);
	 }
	 
	 
	 /**
	  * Replaces the backing list without calling notifyDataSetChanged, so the caller has to
	  * refresh the list view itself.
	  */
	 public void setItems(ArrayList items) {
		 this.items = items;
	 }
	 
	 /**
	  * Appends only when a non-empty list is already set; with no list or an empty one the extra
	  * items are dropped and nothing refreshes, so the first page has to come through setItems.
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
		  // The DTO id serves as the row id; -1 when no list is set.
		  return this.items == null ? -1 : ((CustomerGiftTokenDTO) this.items.get(position)).getId();
	 }
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		  CustomerGiftTokenViewHolder viewHolder;
		  // A new row is inflated and its children are looked up once; a recycled row takes the
		  // cached holder from its tag instead of calling findViewById again.
		  if (convertView == null) {
			   convertView = inflater.inflate(R.layout.list_item_giftdef, null);
			   viewHolder = new CustomerGiftTokenViewHolder();
			   viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			   viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.item_giftdef_type_icon);
			   viewHolder.coverView = (ImageView) convertView.findViewById(R.id.item_cover);
			   viewHolder.dateView = (TextView) convertView.findViewById(R.id.item_date);
			   viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.item_giftdef_status_icon);
			   viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.coupon_background);
			   convertView.setTag(viewHolder);
		  } else{
			   viewHolder = (CustomerGiftTokenViewHolder) convertView.getTag(); 
		  }
		  
		  CustomerGiftTokenDTO dto = getDto(position);
		  // Gift type 1 hides the type icon; both branches set visibility because a recycled row
		  // may still carry the other state.
		  if (dto.getGiftDefType() == 1) {
			  viewHolder.typeIcon.setVisibility(View.GONE);
		  } else {
			  viewHolder.typeIcon.setVisibility(View.VISIBLE);
		  }
		  
		  if (dto != null ) {
			   viewHolder.titleView.setText(dto.getName());
			   
			   // Asks for the small variant by appending '.small' to the DTO image URL, e.g.
			   // 'a.jpg' becomes 'a.jpg.small'.
			   imageLoader.display(dto.getImageUrl()+".small", viewHolder.coverView, null);
			   
			   
			   // With both dates present the text reads 'start-end'; otherwise only the end date
			   // is formatted, even when only the start date is present.
			   if (dto.getStartDate() != null && dto.getEndDate() != null) {
				   String start = StringUtil.formatDateTime(dto.getStartDate());
				   String end = StringUtil.formatDateTime(dto.getEndDate());
				   viewHolder.dateView.setText("使用期限: " + start + "-" + end);
			   } else {
				   viewHolder.dateView.setText("使用期限: " + StringUtil.formatDateTime(dto.getEndDate()));
			   }
			   
		  }
		  
		  // Every branch sets both the background and the icon visibility, so a recycled row never
		  // keeps an earlier status look.
		  if (status == 1) {
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticket);
			   viewHolder.statusIcon.setVisibility(View.GONE);
		  } else if (status == 2) {
			   viewHolder.statusIcon.setVisibility(View.VISIBLE);
			   viewHolder.statusIcon.setImageResource(R.drawable.icon_coupon_is_apply);
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticketblue);
		  } else if (status == 3) {
			   viewHolder.statusIcon.setVisibility(View.VISIBLE);
			   viewHolder.statusIcon.setImageResource(R.drawable.icon_coupon_is_expiry);
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticketblue);
		  } else {
			   viewHolder.background.setBackgroundResource(R.drawable.bg_ticket);
			   viewHolder.statusIcon.setVisibility(View.GONE);
		  }
		  
		  return convertView;
	 }
}
