/*
 * Shows a billing menu of three clickable rows and opens each row's screen only when its
 * permission flag in PreferenceUtil allows it. onCreate binds the rows from the layout and makes
 * the activity their click listener, and onClick routes by view id. The mall and charge rows open
 * the same list activity, told apart by the type extra.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.Seller.R;

public class ActivityBillManager extends BaseActivity {

	private RelativeLayout todayCashLayout;
	private RelativeLayout mallBillLayout;
	private RelativeLayout chargeBillLayout;


	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.layout_bill_manage;
	}

	/**
	 * Each row opens only if its flag in PreferenceUtil is true; a missing flag counts as false
	 * and shows the no-permission toast.
	 */
	@Override
	public void onClick(View arg0) {
		// The base class sees the click first; the switch then ignores any id other than the three
		// rows.
		super.onClick(arg0);
		Intent ni;
		switch (arg0.getId()) {
		case R.id.bill_today_cashier:
			if (PreferenceUtil.getInstance().getBoolean(
					"TODAY_CASH", false)) {
				ni = new Intent(this, ActivityTodayCashier.class);
				startActivity(ni);
			} else {
				Toast.makeText(this, "您没有权限或没有开通此功能",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bill_mall_bill:
			if (PreferenceUtil.getInstance()
					.getBoolean("MALL_BILL",
							false)) {
				ni = new Intent(this, ActivityMallBillList.class);
				// Type 1 here and type 2 for charge bills select what the shared list activity
				// shows.
				ni.putExtra("type", 1);
				startActivity(ni);
			} else {
				Toast.makeText(this, "您没有权限或没有开通此功能",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bill_charge_bill:
			if (PreferenceUtil.getInstance().getBoolean(
					"CHARGE_BILL", false)) {
				ni = new Intent(this, ActivityMallBillList.class);
				ni.putExtra("type", 2);
				startActivity(ni);
			} else {
				Toast.makeText(this, "您没有权限或没有开通此功能",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("订单管理");
		// The casts require these ids to be RelativeLayouts in layout_bill_manage; titleView comes
		// from the base class.
		todayCashLayout = (RelativeLayout) findViewById(R.id.bill_today_cashier);
		mallBillLayout = (RelativeLayout) findViewById(R.id.bill_mall_bill);
		chargeBillLayout = (RelativeLayout) findViewById(R.id.bill_charge_bill);
		
		todayCashLayout.setOnClickListener(this);
		chargeBillLayout.setOnClickListener(this);
		mallBillLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
