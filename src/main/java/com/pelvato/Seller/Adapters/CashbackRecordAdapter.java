/*
 * List adapter that shows cashback records, one inflated item_cashback_record row per
 * CashbackRecordDTO. The caller supplies the list with setRecords and can grow it with
 * appendRecords, which also refreshes the list view. getView uses a CashbackRecordHolder cached in
 * each row's tag to show the date, the name and phone, the masked customer phone with an optional
 * id number, and a whole-number balance.
 */
package com.pelvato.Seller.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.x.mymall.store.contract.dto.CashbackRecordDTO;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.Date;

public final class CashbackRecordAdapter extends BaseAdapter {
	private Context context;

	private final LayoutInflater inflater;

	/**
	 * Untyped list whose elements are cast to CashbackRecordDTO. It is null until setRecords is
	 * called, which makes getCount return 0.
	 */
	private ArrayList records;

	public CashbackRecordAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	private CashbackRecordDTO getCashbackRecord(int position) {
		return this.records == null ? null
				: (CashbackRecordDTO) this.records.get(position);
	}

	/**
	 * Keeps the given list by reference and does not call notifyDataSetChanged.
	 */
	public final void setRecords(ArrayList records) {
		this.records = records;
	}

	/**
	 * Adds into the list held from setRecords, so the caller's list object grows as well. A null
	 * argument is ignored.
	 */
	public final void appendRecords(ArrayList<CashbackRecordDTO> list) {
		if (list != null) {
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
		return getCashbackRecord(position);
	}

	@Override
	public final long getItemId(int position) {
		// Returns -1 when no list is set, and the record's id otherwise.
		return this.records == null ? -1L
				: ((CashbackRecordDTO) this.records.get(position)).getId()
						.longValue();
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		CashbackRecordHolder holder;
		// The four TextViews are inflated and looked up only for a new row. A recycled row carries
		// its holder in its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_cashback_record, null);
			holder = new CashbackRecordHolder(this);
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.tv_cash_time));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_cash_person_name));
			holder.idView = ((TextView) convertView
					.findViewById(R.id.tv_cash_phone));
			holder.balanceView = ((TextView) convertView
					.findViewById(R.id.tv_cash_money));
			convertView.setTag(holder);
		} else {
			holder = (CashbackRecordHolder) convertView.getTag();
		}
		CashbackRecordDTO record = getCashbackRecord(position);
		Date createdTime = record.getCreatedTime();
		if (createdTime != null) {
			holder.dateView.setText(StringUtil.formatDate(createdTime));
		} else {
			holder.dateView.setText("");
		}
		String realName = record.getRealName();
		if (!StringUtil.isEmpty(realName)) {
			// With a real name the line reads name(phone); otherwise it shows just the phone
			// number.
			holder.nameView.setText(realName + "(" + record.getPhoneNumber()
					+ ")");
		} else {
			holder.nameView.setText(record.getPhoneNumber());
		}
		// mask the middle digits of the customer's phone number
		if (!StringUtil.isEmpty(record.getIdNumber())) {
			// Each digit that has three digits before it and four after it becomes *, so
			// 13812345678 turns into 138****5678.
			String maskedPhone = record.getCustomerPhoneNumber().replaceAll(
					"(?<=\\d{3})\\d(?=\\d{4})", "*");
			// The masked phone is followed by two spaces and then the id number in parentheses.
			holder.idView.setText(maskedPhone + "  " + "("
					+ record.getIdNumber() + ")");
		} else {
			String maskedPhone = record.getCustomerPhoneNumber().replaceAll(
					"(?<=\\d{3})\\d(?=\\d{4})", "*");
			holder.idView.setText(maskedPhone);
		}
		if (record.getBalance() > 0.0D) {
			// The fraction is dropped, so 12.9 shows as ￥12. A zero or negative balance clears the
			// text.
			int i = (int) Math.floor(record.getBalance());
			holder.balanceView.setText("￥" + i);
		} else {
			holder.balanceView.setText("");
		}
		return convertView;
	}
}
