/*
 * List adapter over ActivityRecyclePicture.listItems that draws two kinds of entries, each with
 * its own row layout and view holder. getItemViewType sorts each item by its runtime class:
 * CustomerGiftTokenDTO is type 1 and GiftGoodsDto is type 2. getView then picks the layout, holder
 * and field binding for that type. The list is read from the activity on every call, so a null
 * list counts as empty.
 */
package com.pelvato.Seller.Activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.GiftGoodsDto;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

final class RecyclePictureAdapter extends BaseAdapter {
	private final int customerGiftType;// 优惠券
	private final int giftGoodsType;// 礼品

	final ActivityRecyclePicture picture;

	private RecyclePictureAdapter(ActivityRecyclePicture activityRecyclePicture) {
		this.picture = activityRecyclePicture;
		customerGiftType = 1;
		giftGoodsType = 2;
	}

	/**
	 * Package-visible constructor; the byte argument is ignored and the call only delegates to the
	 * private constructor, which fixes the type values at 1 and 2.
	 */
	RecyclePictureAdapter(ActivityRecyclePicture activityRecyclePicture, byte unused) {
		this(activityRecyclePicture);
	}

	@Override
	public final int getCount() {
		// A null list yields zero rows, and getItem returns null for it.
		if (picture.listItems == null) {
			return 0;
		}
		return picture.listItems.size();
	}

	@Override
	public final Object getItem(int position) {
		if (picture.listItems == null) {
			return null;
		}
		return picture.listItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across list changes.
		return position;
	}

	/**
	 * Any other class, or a null item, maps to type 0, and getView returns a null view for type 0.
	 */
	@Override
	public final int getItemViewType(int position) {
		Object object = getItem(position);
		if (object instanceof CustomerGiftTokenDTO) {
			return customerGiftType;
		}
		if (object instanceof GiftGoodsDto) {
			return giftGoodsType;
		}
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RecyclePictureViewHolder holder1 = null;
		RecycleGiftViewHolder goodsHolder = null;

		Object listItem = null;
		listItem = getItem(position);
		int type = getItemViewType(position);

		// The case labels 1 and 2 must stay equal to customerGiftType and giftGoodsType as set in
		// the private constructor.
		switch (type) {
		case 1:
			if (view == null) {
				holder1 = new RecyclePictureViewHolder(picture);
				view = View.inflate(picture.context,
						R.layout.item_recycle_record, null);
				holder1.titleView = (TextView) view
						.findViewById(R.id.btn_item_goods);
				holder1.subtitleView = (TextView) view
						.findViewById(R.id.et_item_goodsCashes);
				holder1.countView = (TextView) view
						.findViewById(R.id.et_item_goodsNum);
				holder1.thumbView = (ImageView) view
						.findViewById(R.id.iv_item_thumb);
				holder1.iconView = (ImageView) view
						.findViewById(R.id.iv_item_icon);
				view.setTag(holder1);
			} else {
				// The list hands back a convertView only for the same view type, so the tag here
				// is always a RecyclePictureViewHolder.
				holder1 = (RecyclePictureViewHolder) view.getTag();
			}
			final CustomerGiftTokenDTO coupons = (CustomerGiftTokenDTO) listItem;
			if (coupons != null) {
				// A null name skips setText, so the title keeps whatever text the row view already
				// holds.
				if (coupons.getName() != null) {
					holder1.titleView.setText(coupons.getName());
				}

				// Both markers are hidden first so a reused row drops the earlier item's marker;
				// then the thumb shows for giftDefType 1 and the icon for 2, and any other value
				// shows neither.
				holder1.thumbView.setVisibility(View.GONE);
				holder1.iconView.setVisibility(View.GONE);
				if (coupons.getGiftDefType() == 1) {
					holder1.thumbView.setVisibility(View.VISIBLE);
				} else if (coupons.getGiftDefType() == 2) {
					holder1.iconView.setVisibility(View.VISIBLE);
				}
				if (!StringUtil.isEmpty(coupons.getDescription())) {
					holder1.subtitleView.setVisibility(View.VISIBLE);
					holder1.subtitleView.setText(coupons.getDescription());
				} else {
					holder1.subtitleView.setVisibility(View.GONE);
				}

				// For example, giftDefCount 3 shows "X 3"; a null count hides the view.
				if (coupons.getGiftDefCount() != null) {
					holder1.countView.setVisibility(View.VISIBLE);
					holder1.countView.setText("X " + coupons.getGiftDefCount());
				} else {
					holder1.countView.setVisibility(View.GONE);
				}
			}
			break;

		case 2:
			if (view == null) {
				view = View.inflate(picture.context,
						R.layout.item_yunfei_moban, null);
				goodsHolder = new RecycleGiftViewHolder(picture);
				goodsHolder.nameView = (TextView) view
						.findViewById(R.id.btn_yunfei_sure);
				goodsHolder.priceView = (TextView) view
						.findViewById(R.id.btn_item_edit);
				goodsHolder.countView = (TextView) view
						.findViewById(R.id.btn_item_delete);
				goodsHolder.dateView = (TextView) view
						.findViewById(R.id.btn_guige_sku);
				view.setTag(goodsHolder);
			} else {
				goodsHolder = (RecycleGiftViewHolder) view
						.getTag();
			}
			final GiftGoodsDto giftGoods = (GiftGoodsDto) listItem;
			if (giftGoods != null) {
				// The barcode fills nameView and the goods name fills priceView. A null barcode,
				// or an empty goods name by StringUtil.isEmpty, shows the fallback text.
				String name = giftGoods.getGoodsBarcode();
				if (name != null) {
					goodsHolder.nameView.setText(name);
				} else {
					goodsHolder.nameView.setText("无");
				}

				String goodsName = giftGoods.getGoodsName();
				if (!StringUtil.isEmpty(goodsName)) {
					goodsHolder.priceView.setText(goodsName);
				} else {
					goodsHolder.priceView.setText("无");
				}

				String sku = giftGoods.getGoodsSku();
				if (!StringUtil.isEmpty(sku)) {
					goodsHolder.countView.setText("SKU: " + sku);
				} else {
					goodsHolder.countView.setText("SKU: 无");
				}

				Integer count = giftGoods.getGoodsCount();
				// A null, zero or negative count shows the fallback; a count of 4 shows the label
				// followed by 4.
				if (count != null && count > 0) {
					goodsHolder.dateView.setText("数量 " + count);
				} else {
					goodsHolder.dateView.setText("数量 无");
				}
			}
			break;

		default:
			view = null;
			break;
		}

		return view;
	}

	/**
	 * Three types cover 0, 1 and 2, the only values getItemViewType returns; BaseAdapter requires
	 * every type to lie below this count.
	 */
	@Override
	public final int getViewTypeCount() {
		return 3;
	}
}
