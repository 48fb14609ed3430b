/*
 * Lists stores by name and marks with a check image the one whose id equals the current customer's
 * store id. The store list is fixed at construction, while setCustomer swaps the customer and
 * refreshes so the mark moves to the matching store.
 */
package com.pelvato.Seller.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;

import com.pelvato.Seller.R;

import java.util.List;

public final class StoreListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private int selectedPosition = -1;
    private List stores;
    private CustomerDTO customer;

    public StoreListAdapter(Activity activity, List list, CustomerDTO customer) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.customer = customer;
        // With a null list stores stays null and getCount reports no rows.
        if (list == null) return;
        this.stores = list;
    }
    
    /**
     * No null guard; only called for positions below getCount, which is zero when there is no
     * list.
     */
    private StoreDTO getStore(int pos) {
        return (StoreDTO) stores.get(pos);
    }

    /**
     * Refreshes at once so every visible row re-checks the mark.
     */
    public final void setCustomer(CustomerDTO customer) {
        this.customer = customer;
        notifyDataSetChanged();
    }
    
    @Override
    public final int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public final Object getItem(int pos) {
        return getStore(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // Unboxes the store's Long id, so a store without an id would throw.
        return ((StoreDTO) stores.get(pos)).getId();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.i_store_slection, null);
            holder = new StoreViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_shop_number);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        // The comparison below uses longValue so equal ids in separate Long objects still match;
        // it needs a non-null customer with a store id.
        StoreDTO store = (StoreDTO) getStore(position);

        // mark the store the customer currently belongs to
        if (customer.getStoreId().longValue() == store.getId().longValue()) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }

        holder.nameView.setText(store.getName());

        return convertView;
    }
}
