/*
 * Feeds a ListView one row per gift goods item from a list set by setGoods. getView recycles rows
 * through a holder stored in the view tag, then writes the item's name, count and price, using
 * fixed text when a value is missing so a recycled row never keeps the previous item's text.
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

public final class GiftGoodsAdapter extends BaseAdapter {

    private ArrayList goods;
    private Context context;
    private LayoutInflater inflater;

    public GiftGoodsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Yields null with no list; getView would then fail, but getCount reports zero in that case so
     * no row is requested.
     */
    private GiftGoodsDto getGoods(int pos) {
        return goods == null ? null : (GiftGoodsDto) goods.get(pos);
    }
    
    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged afterwards.
     */
    public final void setGoods(ArrayList goods) {
        this.goods = goods;
    }

    @Override
    public final int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public final Object getItem(int pos) {
        return getGoods(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	GiftGoodsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_receipts_order_gift_goods, null);
            holder = new GiftGoodsViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_goods_name);
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.priceView = (TextView) convertView.findViewById(R.id.gift_goods_price_value);
            convertView.setTag(holder);
        } else {
            holder = (GiftGoodsViewHolder) convertView.getTag();
        }

        GiftGoodsDto dto = getGoods(position);
        
        String name = dto.getGoodsName();
        if (!StringUtil.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }
        
        Integer count = dto.getGoodsCount();
        // For example a count of 3 shows 数量 3, while null, 0 or a negative count shows 数量 无.
        if (count != null && count > 0) {
            holder.countView.setText("数量 " + count);
        } else {
            holder.countView.setText("数量 无");
        }
        
        Double price = dto.getGoodsPrice();
        // Only a positive price is formatted; null, zero or negative shows ￥ 0.
        if (price != null && price > 0) {
            holder.priceView.setText("￥ " + StringUtil.formatAmount(price.doubleValue()));
        } else {
            holder.priceView.setText("￥ 0");
        }
  
        return convertView;
    }
}
