/*
 * Lists gift tokens read-only in a ListView from a list set by setTokens. Each row is recycled
 * through a holder kept in the view tag and shows the token's name, its value and its number,
 * falling back to fixed text when the value is zero or the number is empty.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class GiftTokenAdapter extends BaseAdapter {

    private ArrayList tokens;
    private Context context;
    private LayoutInflater inflater;

    public GiftTokenAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    private CustomerGiftTokenDTO getToken(int pos) {
        return tokens == null ? null : (CustomerGiftTokenDTO) tokens.get(pos);
    }
    
    /**
     * Kept as given and not refreshed here; call notifyDataSetChanged after replacing the list.
     */
    public final void setTokens(ArrayList tokens) {
        this.tokens = tokens;
    }

    @Override
    public final int getCount() {
        return tokens == null ? 0 : tokens.size();
    }

    @Override
    public final Object getItem(int pos) {
        return getToken(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // Uses the token's own id, or -1 when no list has been set.
        return tokens == null ? -1 : ((CustomerGiftTokenDTO) tokens.get(pos)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GiftTokenViewHolder holder;
        if (convertView == null) {
            holder = new GiftTokenViewHolder();
            convertView = inflater.inflate(R.layout.i_receipts_order_gifttoken, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_token_name);
            holder.valueView = (TextView) convertView.findViewById(R.id.gift_token_value);
            holder.numberView = (TextView) convertView.findViewById(R.id.gift_token_number);
            convertView.setTag(holder);
        } else {
            holder = (GiftTokenViewHolder) convertView.getTag();
        }

        CustomerGiftTokenDTO token = getToken(position);
        // The name is set without a check, so a null name shows as empty text.
        holder.nameView.setText(token.getName());
        
        // A zero value shows 价值:0; any other value, negative included, goes through formatAmount.
        if (token.getValueAmount() != 0) {
            holder.valueView.setText("价值:" + StringUtil.formatAmount(token.getValueAmount()));
        } else {
            holder.valueView.setText("价值:0");
        }
        
        // Emptiness is tested on the number, while the text shown is No. followed by the number
        // code; an empty number shows No.无.
        if (!StringUtil.isEmpty(token.getNumber())) {
            holder.numberView.setText("No." + token.getNumberCode());
        } else {
            holder.numberView.setText("No.无");
        }

        return convertView;
    }
}
