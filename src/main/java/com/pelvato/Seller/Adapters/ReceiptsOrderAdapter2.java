/*
 * List adapter for receipt orders that binds each ReceiptsOrderDTO into an item_receipts_order2
 * row through a ReceiptsOrderHolder cached in the row's tag. setRecords supplies the list, and
 * appendRecords extends it and refreshes the view. getView shows the customer's masked phone with
 * an optional id number, the creation time, a status text from OrderStatus, and the receivable
 * amount formatted by StringUtil.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Util.OrderStatus;

import java.util.ArrayList;

public final class ReceiptsOrderAdapter2 extends BaseAdapter {
	private Context context;

	private LayoutInflater inflater;

	/**
	 * Elements are cast to ReceiptsOrderDTO. The list is null until setRecords is called, which
	 * gives a count of 0.
	 */
	private ArrayList records;

	public ReceiptsOrderAdapter2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private ReceiptsOrderDTO getReceiptsOrder(int position) {
		return this.records == null ? null
				: (ReceiptsOrderDTO) this.records.get(position);
	}

	public final void setRecords(ArrayList records) {
		this.records = records;
	}

	/**
	 * Does nothing until setRecords has supplied a list. After that it adds into that same list
	 * and refreshes the view.
	 */
	public final void appendRecords(ArrayList<ReceiptsOrderDTO> list) {
		if (this.records != null) {
			this.records.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return this.records == null ? 0 : this.records.size();
	}

	@Override
	public final Object getItem(int position) {
		return getReceiptsOrder(position);
	}

	@Override
	public final long getItemId(int position) {
		return this.records == null ? -1L
				: ((ReceiptsOrderDTO) this.records.get(position)).getId()
						.longValue();
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ReceiptsOrderHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_receipts_order2, null);
			// The byte argument is ignored; it only selects ReceiptsOrderHolder's package-visible
			// constructor.
			holder = new ReceiptsOrderHolder(this, (byte) 0);
			holder.customerView = ((TextView) convertView
					.findViewById(R.id.tv_customer));
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.tv_time));
			holder.statusView = ((TextView) convertView
					.findViewById(R.id.tv_status));
			holder.amountView = ((TextView) convertView
					.findViewById(R.id.tv_price));
			holder.container = ((RelativeLayout) convertView
					.findViewById(R.id.container_main));
			convertView.setTag(holder);
		} else {
			holder = (ReceiptsOrderHolder) convertView.getTag();
		}
		ReceiptsOrderDTO order = getReceiptsOrder(position);
		String phoneNumber = order.getCustomerPhoneNumber();
		String idNumber = order.getCustomerIdNumber();
		// mask the middle digits of the customer's phone number
		if ((!StringUtil.isEmpty(phoneNumber)) && (!StringUtil.isEmpty(idNumber))) {
			// Only digits with three digits before them and four after them are replaced, so
			// 13812345678 becomes 138****5678.
			String maskedPhone = phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})",
					"*");
			holder.customerView.setText("客户:" + maskedPhone + "(" + idNumber
					+ ")");
		} else if ((!StringUtil.isEmpty(phoneNumber)) && (StringUtil.isEmpty(idNumber))) {
			String maskedPhone = phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})",
					"*");
			holder.customerView.setText("客户:" + maskedPhone);
		} else {
			holder.customerView.setText("客户:无号码");
		}
		if (order.getCreatedTime() != null) {
			holder.dateView.setText(StringUtil
					.formatDate(order.getCreatedTime()));
		} else {
			// A missing time hides the date view while keeping its space in the layout.
			holder.dateView.setVisibility(View.INVISIBLE);
		}
		if (order.getStatus() != null) {
			// The status Byte is unboxed to a byte so that OrderStatus can map it to display text.
			holder.statusView.setText(OrderStatus
					.getStatusText(order.getStatus()
							.byteValue()));
		} else {
			holder.statusView.setText("无状态");
		}
		if (order.getReceivableAmount() != null) {
			holder.amountView.setText("￥"
					+ StringUtil.formatAmount(order
							.getReceivableAmount().doubleValue()));
		} else {
			holder.amountView.setText("￥0");
		}
		return convertView;
	}
}
