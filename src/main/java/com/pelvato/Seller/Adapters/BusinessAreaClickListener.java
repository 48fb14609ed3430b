/*
 * Click handler for one row of StoreListAdapter2 that rebuilds a BusinessAreaDTO from the
 * adapter's shared cursor and hands it to the adapter's storeSelectListener. Each listener is
 * created with its row's position, image URL list and a TextView to hide. On click it moves the
 * cursor, reads each column by name, hides the view, and then fires the callback. The cursor is
 * shared with the adapter, so the position has to be reapplied on every click.
 */
package com.pelvato.Seller.Adapters;

import android.view.View;
import android.widget.TextView;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class BusinessAreaClickListener implements View.OnClickListener {
	final StoreListAdapter2 adapter;

	final TextView hideTarget;

	/**
	 * Image URLs for this row. They reach the callback as a fresh ArrayList copy, or as null when
	 * the list is absent or empty.
	 */
	final List imageUrls;

	final int position;

	BusinessAreaClickListener(StoreListAdapter2 sl2, int i, List list,
			TextView tv) {
		this.adapter = sl2;
		this.position = i;
		this.imageUrls = list;
		this.hideTarget = tv;
	}

	@Override
	public final void onClick(View v) {
		// Without a registered listener the click does nothing, and the TextView is not hidden
		// either.
		if (this.adapter.storeSelectListener != null) {
			// Every read below uses the cursor's current row, so the cursor is moved to this
			// listener's position first. The adapter may have left it on another row while binding
			// views.
			this.adapter.cursor.moveToPosition(this.position);
			BusinessAreaDTO businessArea = new BusinessAreaDTO();
			businessArea.setId(Long.valueOf(this.adapter.cursor
					.getLong(this.adapter.cursor.getColumnIndex("business_id"))));
			businessArea.setSellerId(Long.valueOf(this.adapter.cursor
					.getLong(this.adapter.cursor
							.getColumnIndex("seller_id"))));
			businessArea.setStoreId(Long.valueOf(this.adapter.cursor
					.getLong(this.adapter.cursor
							.getColumnIndex("store_id"))));
			businessArea.setIntroduction(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("introduction")));
			StoreListAdapter2 storeListAdapter2 = this.adapter;
			String imageUrlList = this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("image_url_list_collection"));
			// The column holds all image URLs as one string, and StoreListAdapter2.splitImageList
			// turns it into the collection the DTO stores.
			businessArea
					.setImageUrlListCollection(StoreListAdapter2
							.splitImageList(imageUrlList));
			businessArea.setLinkUrl(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("link_url")));
			businessArea.setLinkTitle(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("link_title")));
			businessArea.setLinkImageUrl(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("link_image_url")));
			Long createTime = this.adapter.cursor.getLong(this.adapter.cursor
					.getColumnIndex("create_time"));
			if (createTime != null) {
				businessArea.setCreateTime(new Date(createTime.longValue()));
			}
			businessArea.setCreateName(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("create_name")));
			businessArea.setStoreName(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("store_name")));
			businessArea.setLogoImageUrl(this.adapter.cursor
					.getString(this.adapter.cursor
							.getColumnIndex("logo_image_url")));
			businessArea
					.setVisitCount(Long.valueOf(this.adapter.cursor
							.getLong(this.adapter.cursor
									.getColumnIndex("visit_count"))));
			businessArea
					.setPraiseCount(Long.valueOf(this.adapter.cursor
							.getLong(this.adapter.cursor
									.getColumnIndex("praise_count"))));
			businessArea
					.setGeographical(this.adapter.cursor
							.getString(this.adapter.cursor
									.getColumnIndex("geographical")));
			businessArea
					.setGeographicalLongitude(this.adapter.cursor
							.getString(this.adapter.cursor
									.getColumnIndex("geographical_longitude")));
			businessArea
					.setGeographicalLatitude(this.adapter.cursor
							.getString(this.adapter.cursor
									.getColumnIndex("geographical_latitude")));
			ArrayList<String> list = (this.imageUrls == null || this.imageUrls
					.size() <= 0) ? null : new ArrayList<String>(
					this.imageUrls);
			this.hideTarget.setVisibility(View.GONE);
			// The row id comes from the _id column, read as an int and widened to the long rowId
			// parameter.
			this.adapter.storeSelectListener.onBusinessAreaSelected(
					businessArea, list, this.adapter.cursor
							.getInt(this.adapter.cursor
									.getColumnIndex("_id")));
		}
	}
}
