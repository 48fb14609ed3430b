/*
 * Lists the gift tokens of a receipt order read-only, one recycled row per entry, showing name,
 * value and number. A missing value shows 价值:0 and an empty number shows No.无, so a reused row
 * never keeps the previous entry's text.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderGifttokenDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

public final class ReceiptGifttokenAdapter extends BaseAdapter {

    private ArrayList gifttokens;
    private Context context;
    private LayoutInflater inflater;

    public ReceiptGifttokenAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Null with no list; getView is not reached then because getCount returns 0.
     */
    private ReceiptsOrderGifttokenDTO getGifttoken(int pos) {
        return gifttokens == null ? null : (ReceiptsOrderGifttokenDTO) gifttokens.get(pos);
    }
    
    /**
     * Not refreshed here; call notifyDataSetChanged after replacing the list.
     */
    public final void setGifttokens(ArrayList gifttokens) {
        this.gifttokens = gifttokens;
    }

    @Override
    public final int getCount() {
        return gifttokens == null ? 0 : gifttokens.size();
    }

    @Override
    public final Object getItem(int pos) {
        return getGifttoken(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The entry's own id, or -1 when no list is set.
        return gifttokens == null ? -1 : ((ReceiptsOrderGifttokenDTO) gifttokens.get(pos)).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	ReceiptGifttokenViewHolder holder;
        // The layout and view ids are the same ones the read-only gift token list inflates and
        // looks up.
        if (convertView == null) {
            holder = new ReceiptGifttokenViewHolder();
            convertView = inflater.inflate(R.layout.i_receipts_order_gifttoken, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.gift_token_name);
            holder.valueView = (TextView) convertView.findViewById(R.id.gift_token_value);
            holder.numberView = (TextView) convertView.findViewById(R.id.gift_token_number);
            convertView.setTag(holder);
        } else {
            holder = (ReceiptGifttokenViewHolder) convertView.getTag();
        }

        ReceiptsOrderGifttokenDTO gifttoken = getGifttoken(position);
        holder.nameView.setText(gifttoken.getName());
        
        // Only null falls back to 价值:0; a non-null zero is still passed through formatAmount.
        if (gifttoken.getValueAmount() != null) {
            holder.valueView.setText("价值:" + StringUtil.formatAmount(gifttoken.getValueAmount().doubleValue()));
        } else {
            holder.valueView.setText("价值:0");
        }
        
        // A non-empty number is shown as No. followed directly by the number itself.
        if (!StringUtil.isEmpty(gifttoken.getNumber())) {
            holder.numberView.setText("No." + gifttoken.getNumber());
        } else {
            holder.numberView.setText("No.无");
        }

        return convertView;
    }
}
