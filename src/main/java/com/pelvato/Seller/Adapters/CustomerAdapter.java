/*
 * Backs a list of trade records with one list_row_customer row per record. setCustomers replaces
 * the list without refreshing, while updateCustomers replaces it and calls notifyDataSetChanged.
 * getView reuses row views through a CustomerViewHolder kept in each view's tag, then fills in the
 * customer name, time, order status and prepaid amount. Disabled or frozen records get a different
 * background, and the customer's number is shown with its middle digits masked.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.OrderStatus;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CustomerAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Raw list whose items are cast to TradeRecord; while it is null, getCount returns 0 and
	 * getItemId returns -1.
	 */
	private ArrayList customers;
	private LayoutInflater inflater;
	
	public CustomerAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Returns null while no list is set; otherwise an index outside the list throws from
	 * ArrayList.get.
	 */
	private TradeRecord getCustomer(int position)
	{
		return this.customers == null ? null : (TradeRecord) this.customers.get(position);
	}
	
	/**
	 * Replaces the list without notifying the view, so rows already on screen are not redrawn by
	 * this call alone.
	 */
	public final void setCustomers(ArrayList customers)
	{
		this.customers = customers;
	}
	
	/**
	 * Same replacement as setCustomers, followed by notifyDataSetChanged so the list redraws with
	 * the new records.
	 */
	public final void updateCustomers(ArrayList customers)
	{
		this.customers = customers;
		this.notifyDataSetChanged();
	}
	
	public final int getCount()
	{
		return this.customers == null ? 0 : this.customers.size();
	}

	public final Object getItem(int position)
	{
		return getCustomer(position);
	}

	public final long getItemId(int position)
	{
		// Uses the record's trade id as the row id.
		return this.customers == null ? -1 : ((TradeRecord)this.customers.get(position)).getTradeId();
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		CustomerViewHolder holder;
		// With no recycled row, a new row is inflated and its child views are looked up once and
		// cached in the tag.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.list_row_customer, null);
			
			holder = new CustomerViewHolder(this, (byte) 0);
			holder.nameView = (TextView) convertView.findViewById(R.id.txtCusotmerName);
			holder.timeView = (TextView) convertView.findViewById(R.id.txtCustomerTime);
			holder.statusView = (TextView) convertView.findViewById(R.id.txtCustomerOrderStatus);
			holder.amountView = (TextView) convertView.findViewById(R.id.txtPrepaidAmount);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rowLayout);
			
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row carries the holder from its first inflation, so the findViewById
			// lookups are not repeated.
			holder = (CustomerViewHolder) convertView.getTag();
		}
		
		TradeRecord customer = getCustomer(position);
		
		// The background is set in both branches because a recycled row would otherwise keep the
		// previous record's background.
		if (!customer.getEnabled() || customer.getFrozen())
		{
			holder.rowLayout.setBackgroundResource(R.drawable.row_view_disabled_icon);
		}
		else
		{
			holder.rowLayout.setBackgroundResource(R.drawable.row_view_disable_with_bottom_line_icon);
		}
		
		String sourceName = customer.getSourceName();
		String sourceCode = customer.getSourceCode();
		
		// Name and code together show "name(code)", a name alone shows only the masked name, and a
		// missing name shows the no-number text, even when a code is present.
		if (!StringUtil.isEmpty(sourceName) && !StringUtil.isEmpty(sourceCode))
		{
			String resultString = "";
			String phone = sourceName;
			 
			// 隐藏号码中间的数字
			Pattern p =  Pattern.compile("(?<=\\d{3})\\d(?=\\d{4})");
			Matcher m = p.matcher(phone);    //上面写好的正则表达式赋值给Matcher变量 m
			// Each digit with at least three digits before it and four after it becomes '*'. For
			// example, 13800001111 becomes 138****1111, while text with fewer than eight digits in
			// a row passes unchanged.
			resultString = m.replaceAll("*");

			holder.nameView.setText("客户:" + resultString + "(" + sourceCode + ")");
		}
		else if (!StringUtil.isEmpty(sourceName) && StringUtil.isEmpty(sourceCode))
		{
			String resultString = "";
			String phone = sourceName;
			 
			Pattern p =  Pattern.compile("(?<=\\d{3})\\d(?=\\d{4})");
			Matcher m = p.matcher(phone);    //上面写好的正则表达式赋值给Matcher变量 m
			resultString = m.replaceAll("*");

			holder.nameView.setText("客户:" + resultString);
		}
		else
		{
			holder.nameView.setText("客户:" + "无号码");
		}
		
		// Visibility is set in both branches so a recycled row never keeps the previous state;
		// INVISIBLE still keeps the view's space in the layout.
		if (customer.getCreatedAt() != null)
		{
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(StringUtil.formatDateTime(customer.getCreatedAt()));
		}
		else
		{
			holder.timeView.setVisibility(View.INVISIBLE);		
		}
		
		if (customer.getOrderStatus() != null)
		{
			// The status value is narrowed to a byte before OrderStatus maps it to display text.
			holder.statusView.setText(OrderStatus.getStatusText(customer.getOrderStatus().byteValue()));
		}
		else
		{
			holder.statusView.setText("无状态");
		}
		
		if (customer.getPrepaid() != null)
		{
			holder.amountView.setText("￥" + StringUtil.formatAmount(customer.getPrepaid().doubleValue()));
		}
		else
		{
			// A missing prepaid amount is shown as the currency sign followed by 0.
			holder.amountView.setText("￥" + "0");
		}
		
		return convertView;
	}
}
