/*
 * Feeds a list view with gift goods rows. The caller hands in a list through setItems or
 * setItemsCompact, and getView inflates one of two row layouts, caches its four text views in a
 * GiftGoodsViewHolder2 and fills them from each GiftGoodsDto. A missing barcode, name or SKU, and
 * a count that is null or not above zero, are shown with the placeholder 无.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GiftGoodsDto;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class GiftGoodsAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList items;
    private Context context;
    /**
     * 0 selects activity_gift_item and 1 selects activity_gift_item_2; only setItemsCompact sets
     * it, and nothing in this class sets it back to 0, so a later setItems call keeps the compact
     * layout.
     */
    private int layoutType;

    public GiftGoodsAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setItemsCompact(ArrayList items) {
        this.items = items;
        this.layoutType = 1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no list has been set; otherwise the element is cast to GiftGoodsDto,
        // so the list must hold only that type.
        return items == null ? null : (GiftGoodsDto) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftGoodsViewHolder2 viewHolder;

        if (convertView == null) {
            // The layout is picked only when a row is first inflated; recycled views keep the
            // layout they were made with.
            convertView = inflater.inflate(layoutType == 1 ? R.layout
                            .activity_gift_item_2 : R.layout.activity_gift_item, null);

            viewHolder = new GiftGoodsViewHolder2();
            viewHolder.barcodeView = (TextView) convertView.findViewById(R.id.gift_item_is_present);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.gift_item_name);
            viewHolder.skuView = (TextView) convertView.findViewById(R.id.gift_item_is_final);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.gift_item_num);

            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftGoodsViewHolder2) convertView.getTag();
        }
        GiftGoodsDto giftGoods = (GiftGoodsDto) items.get(position);
        //条形码
        String itemBarcode = giftGoods.getGoodsBarcode();
        if (!StringUtil.isEmpty(itemBarcode)) {
            viewHolder.barcodeView.setText(itemBarcode);
        } else {
            viewHolder.barcodeView.setText("无");
        }

        String itemName = giftGoods.getGoodsName();
        if (!StringUtil.isEmpty(itemName)) {
            viewHolder.nameView.setText(itemName);
        } else {
            viewHolder.nameView.setText("无");
        }

        //SKU
        String itemSku = giftGoods.getGoodsSku();
        if (!StringUtil.isEmpty(itemSku)) {
            viewHolder.skuView.setText("SKU: " + itemSku);
        } else {
            //不存在
            viewHolder.skuView.setText("SKU: 无");
        }
        //数量
        Integer itemCount = giftGoods.getGoodsCount();
        // Example: a count of 3 shows 数量 3, while null, 0 or -1 all show 数量 无.
        if (itemCount != null && itemCount > 0) {
            viewHolder.countView.setText("数量 " + itemCount);
        } else {
            viewHolder.countView.setText("数量 无");
        }
        return convertView;
    }
}
