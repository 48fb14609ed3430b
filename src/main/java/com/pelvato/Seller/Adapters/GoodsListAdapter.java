/*
 * Lists goods with an image, name, price and a checkbox, and supports picking goods and deleting
 * the picks. Each bind restores the checkbox from the selected list with no listener attached,
 * then attaches a GoodsCheckedChangeListener for that goods; the static addSelected and
 * removeSelected edit the list. deleteSelected removes the picks from local storage first and only
 * on success from the shown list.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.util.BitmapUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class GoodsListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private ArrayList goods;
    /**
     * Created lazily by addSelected, so it is null until the first pick; callers of getSelected
     * must allow for that.
     */
    ArrayList selected;
    BitmapUtil helper;
    private boolean selectable;

    static int imageSize = 140;

    public GoodsListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        helper = new BitmapUtil();
    }
    
    private GoodsDTO getGoods(int pos) {
        return goods == null ? null : (GoodsDTO) goods.get(pos);
    }

    /**
     * Being a list, a goods added twice is stored twice.
     */
    static void addSelected(GoodsListAdapter adapter, GoodsDTO goods) {
        if (adapter.selected == null) {
            adapter.selected = new ArrayList<>();
        }
        adapter.selected.add(goods);
    }

    /**
     * Removes only the first equal entry, and does nothing while the list is still null.
     */
    static void removeSelected(GoodsListAdapter adapter, GoodsDTO goods) {
        if (adapter.selected != null) {
            adapter.selected.remove(goods);
        }
    }

	public ArrayList getSelected() {
		return selected;
	}
    
    public final void setGoods(ArrayList goods) {
        this.goods = goods;
    }

    /**
     * Refreshes at once so every visible row re-binds and shows or hides its checkbox.
     */
    public final void setSelectable(boolean selectable) {
    	this.selectable = selectable;
    	notifyDataSetChanged();
    }
    
    public final void deleteSelected() {
    	if (selected != null && selected.size() > 0) {
    		// A result of -1 from the local store leaves the list and the selection as they were;
    		// otherwise the picks leave the list, the selection empties and the rows refresh.
    		if (new LocalDataStore(context).deleteOnlineGoodsList(selected) != -1) {
    			this.goods.removeAll(selected);
    			selected.clear();
    			notifyDataSetChanged();
    		}
    	}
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
        return goods == null ? 0 : ((GoodsDTO) goods.get(pos)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	SelectableItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_selectable_goods, null);
            holder = new SelectableItemViewHolder(this);
    		holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_item_goods);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.summary);
            convertView.setTag(holder);
        } else {
        	holder = (SelectableItemViewHolder) convertView.getTag();
        }

        GoodsDTO goods = getGoods(position);
        
        holder.nameText.setText(goods.getName());

        // A load task starts on every bind that has an image url; without one the placeholder
        // drawable is set.
        if (!StringUtil.isEmpty(goods.getDefaultImageUrl())) {
        	GoodsImageLoadTask loader = new GoodsImageLoadTask(this, goods, holder);
            loader.execute();
        }else{
        	holder.imageView.setImageResource(R.drawable.h_store_goods_bg);
        }
        
        // For example a price of 25 shows as 25元.
        holder.infoText.setText(goods.getPrice() + "元");
        
        if (selectable) {
        	holder.checkBox.setVisibility(View.VISIBLE);
        } else {
        	holder.checkBox.setChecked(false);
    		holder.checkBox.setVisibility(View.GONE);
        }
        
        holder.checkBox.setOnCheckedChangeListener(null);
        // No listener is attached here, so restoring the shown state changes no selection.
        holder.checkBox.setChecked(selectable && selected != null && selected.contains(goods));
        // Attached only after the restored state, so the listener sees just the user's own changes
        // for this goods.
        holder.checkBox.setOnCheckedChangeListener(new GoodsCheckedChangeListener(this, goods));
  
        return convertView;
    }
}
