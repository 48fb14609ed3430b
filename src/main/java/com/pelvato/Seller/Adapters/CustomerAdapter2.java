/*
 * Binds a list of StoreCustomerInfoDTO objects into customer_item rows. Each row shows a masked
 * phone number, the trade count, the balance with an icon and the total spent. setCustomers
 * replaces the backing list without refreshing, while addCustomers appends to that same list in
 * place and refreshes, so setCustomers must come first. getView reuses rows through a
 * CustomerViewHolder2 kept in the view tag. All rows share the two balance Drawable instances that
 * the constructor loads once.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * 顾客Adapter<br>
 * 显示顾客手机号,顾客的余额等信息
 */
public final class CustomerAdapter2 extends BaseAdapter
{
    
    private Context context;
    
    private final LayoutInflater inflater;
    
    /**
     * Shared by every row. setCompoundDrawables draws with the drawable's own bounds, so getView
     * sets the bounds before each use.
     */
    private final Drawable positiveIcon;
    
    private final Drawable zeroIcon;
    
    public CustomerAdapter2(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.positiveIcon = context.getResources().getDrawable(R.drawable.balance_positive_icon);
        this.zeroIcon = context.getResources().getDrawable(R.drawable.balance_zero_icon);
    }
    
    private StoreCustomerInfoDTO getCustomer(int position)
    {
        // Returns null only when no list has been set; a position outside the list throws from
        // get.
        return customers == null ? null : (StoreCustomerInfoDTO) customers.get(position);
    }
    
    /**
     * Raw list of StoreCustomerInfoDTO holding the caller's reference, so later changes on either
     * side are shared.
     */
    private ArrayList customers;
    
    public final void setCustomers(ArrayList items)
    {
        // Does not call notifyDataSetChanged; the caller must refresh the list after replacing it.
        customers = items;
    }
    
    public final void addCustomers(ArrayList items)
    {
        // When no list has been set yet, the new items are dropped and nothing shows until
        // setCustomers is called.
        if (customers != null)
        {
            // addAll writes into the very list that was passed to setCustomers.
            customers.addAll(items);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public final int getCount()
    {
        return customers == null ? 0 : customers.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return getCustomer(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }
    
    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        
        CustomerViewHolder2 holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.customer_item, null);
            holder = new CustomerViewHolder2(this);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            holder.phoneView = (TextView) view.findViewById(R.id.phone);
            holder.tradeCountView = (TextView) view.findViewById(R.id.trade_count);
            holder.balanceView = (TextView) view.findViewById(R.id.balance);
            holder.totalConsumeView = (TextView) view.findViewById(R.id.trade_total);
            view.setTag(holder);
        }
        else
        {
            holder = (CustomerViewHolder2) view.getTag();
        }
        
        StoreCustomerInfoDTO storeCustomerInfoDTO = getCustomer(position);
        
        // The phone text is cleared when no phone number exists. The ID number is appended in
        // parentheses when present.
        if (!StringUtil.isEmpty(storeCustomerInfoDTO.getCustomerPhoneNumber()))
        {
            
            if (!StringUtil.isEmpty(storeCustomerInfoDTO.getIdNumber()))
            {
                
                // The pattern replaces each digit that has three digits before it and four after
                // it, so 12345678901 becomes 123****8901; the ID number is appended without
                // masking.
                holder.phoneView.setText(storeCustomerInfoDTO.getCustomerPhoneNumber().replaceAll(
                    "(?<=\\d{3})\\d(?=\\d{4})", "*")
                    + "(" + storeCustomerInfoDTO.getIdNumber() + ")");
            }
            else
            {
                holder.phoneView.setText(storeCustomerInfoDTO.getCustomerPhoneNumber().replaceAll(
                    "(?<=\\d{3})\\d(?=\\d{4})", "*"));
            }
        }
        else
        {
            holder.phoneView.setText("");
        }
        
        holder.tradeCountView.setText("交易次数:" + storeCustomerInfoDTO.getTradeNumber());
        
        double balance = storeCustomerInfoDTO.getBalance();
        // Any nonzero balance, negative ones included, gets the positive icon and a formatted
        // amount; only exactly 0 shows the zero icon and the fixed text.
        if (balance != 0)
        {
            positiveIcon.setBounds(0,
                                   0,
                                   positiveIcon.getMinimumWidth(),
                                   positiveIcon.getMinimumHeight());
            holder.balanceView.setCompoundDrawables(positiveIcon, null, null, null);
            holder.balanceView.setText(StringUtil.formatMoney(balance) + "元");
        }
        else
        {
            zeroIcon.setBounds(0, 0, zeroIcon.getMinimumWidth(), zeroIcon.getMinimumHeight());
            holder.balanceView.setCompoundDrawables(zeroIcon, null, null, null);
            holder.balanceView.setText("0.00元");
        }
        
        double totalConsume = storeCustomerInfoDTO.getCustomerTradeMoneyTotal();
        // Exactly 0 is written as fixed 0.00 text instead of going through formatMoney.
        if (totalConsume != 0)
        {
            holder.totalConsumeView.setText("消费总额:"
                + StringUtil.formatMoney(totalConsume));
        }
        else
        {
            holder.totalConsumeView.setText("消费总额:0.00");
        }
        
        return view;
    }
    
}
