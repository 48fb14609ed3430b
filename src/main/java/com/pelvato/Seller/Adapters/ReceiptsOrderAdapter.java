/*
 * Shows receipt orders in list_row_receipts rows with creation time, serial number, masked
 * customer phone and receivable amount. setOrders replaces the list without a redraw, while
 * appendOrders adds another page to the existing list and redraws. Rows are recycled through a
 * ReceiptsOrderViewHolder stored in each view's tag.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReceiptsOrderAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList orders;

    public ReceiptsOrderAdapter(Context context)
    {
        this.inflater = LayoutInflater.from(context);
    }

    private ReceiptsOrderDTO getOrder(int position)
    {
        return this.orders == null ? null : (ReceiptsOrderDTO) this.orders.get(position);
    }

    public final void setOrders(ArrayList orders)
    {
        this.orders = orders;
    }

    /**
     * Ignored while no list is set, so the first page has to come through setOrders; addAll grows
     * the same list object that setOrders was given.
     */
    public final void appendOrders(ArrayList orders)
    {
        if (this.orders != null)
        {
            this.orders.addAll(orders);
            this.notifyDataSetChanged();
        }
    }

    public final int getCount()
    {
        return this.orders == null ? 0 : this.orders.size();
    }

    public final Object getItem(int position)
    {
        return getOrder(position);
    }

    public final long getItemId(int position)
    {
        // Uses the order's id as the row id; returns -1 while no list is set.
        return this.orders == null ? -1 : ((ReceiptsOrderDTO) this.orders.get(position)).getId();
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ReceiptsOrderViewHolder holder;
        // With no recycled row, the layout is inflated and its four text views are looked up once
        // and cached in the tag.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.list_row_receipts, null);
            holder = new ReceiptsOrderViewHolder(this, (byte) 0);
            holder.timeView = (TextView) convertView.findViewById(R.id.txtCreatedTime);
            holder.serialView = (TextView) convertView.findViewById(R.id.txtReceiptsSerial);
            holder.phoneView = (TextView) convertView.findViewById(R.id.txtReceiptsPhone);
            holder.amountView = (TextView) convertView.findViewById(R.id.txtReceiptsAmount);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ReceiptsOrderViewHolder) convertView.getTag();
        }

        ReceiptsOrderDTO order = getOrder(position);
        holder.timeView.setText(StringUtil.formatDateTime(order.getCreatedTime()));
        holder.serialView.setText(order.getSerialNumber());
        
        if (!StringUtil.isEmpty(order.getCustomerPhoneNumber()))
        {
	        // 隐藏号码中间的数字
	        String resultString = "";
	        String phone = order.getCustomerPhoneNumber();
	        Pattern p = Pattern.compile("(?<=\\d{3})\\d(?=\\d{4})");
	        Matcher m = p.matcher(phone);
	        // Masks the phone the same way as the customer list: each digit with three digits
	        // before it and four after it becomes '*', so 13800001111 shows as 138****1111.
	        resultString = m.replaceAll("*");
	        holder.phoneView.setText(resultString);
        }
        else
        {
	        holder.phoneView.setText("无号码");
        }
        
        if (order.getReceivableAmount() != null)
        {
        	holder.amountView.setText("￥" + StringUtil.formatAmount(order.getReceivableAmount().doubleValue()));
        }
        else
        {
        	// A missing receivable amount is shown as the currency sign followed by 0.00.
        	holder.amountView.setText("￥" + "0.00");
        }
        return convertView;
    }
}
