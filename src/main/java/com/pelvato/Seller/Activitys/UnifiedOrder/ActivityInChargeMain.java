/*
 * Offers two ways to top up a customer's account, selling a stored-value card or charging the
 * balance directly, and passes the phone number from the launching intent on to the next screen.
 * Both choices open ActivityInChargeOnlyDashBoard for a result with request code 29. The extras
 * differ in "type" (0 or 1), title and description text. When that screen reports RESULT_OK, this
 * activity copies the returned extras into its own result and finishes, so a completed sale closes
 * the whole chain back to the caller. The header's right button opens the sales history without
 * waiting for a result.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.BaseActivity;

public class ActivityInChargeMain extends BaseActivity {

	
	/**
	 * Tapping either layout goes to onClick because onCreate registers this activity as the click
	 * listener for both.
	 */
	private RelativeLayout storedValueCardLayout, balanceChargeLayout; //售卖储值卡,直充
	private String phoneNumber;

	@Override
	public final int getLayoutId() {
		return R.layout.pager_incharge_main;
	}
	

	
	
	
	
	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 29 is the request code used by both startActivityForResult calls in onClick; results
		// with any other code are ignored.
		if(requestCode==29){
			// Only a successful result is passed up; a cancel leaves this screen open so the
			// seller can pick again.
			if(resultCode==RESULT_OK){
				Intent returnResult=new Intent();
				returnResult.putExtras(data);
				setResult(RESULT_OK,returnResult);
				finish();
			}
		}
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {

			case R.id.storedvaluecard: // 卖储值卡
				Intent intent2 = new Intent(this,ActivityInChargeOnlyDashBoard.class);
				// The "type" extra is the only thing besides the texts that tells the two choices
				// apart: 0 here, 1 for direct top-up below.
				intent2.putExtra("type", 0);
				intent2.putExtra("intent_title","售卖储值卡");
				intent2.putExtra("phone_number", phoneNumber);
				intent2.putExtra("desc", "顾客购买相应的储值卡, 将出现在顾客“好铺APP”中, 可店内消费, 可转赠他人.");
				startActivityForResult(intent2,29);
				break;
			case R.id.balancecharge: // 直充
				Intent intent3 = new Intent(this,ActivityInChargeOnlyDashBoard.class);
				intent3.putExtra("type", 1);
				intent3.putExtra("intent_title","卡内余额直充");
				intent3.putExtra("phone_number", phoneNumber);
				intent3.putExtra("desc", "购买的金额将直接充值到顾客会员卡中, 不可转赠, 仅限顾客本人使用.");
				startActivityForResult(intent3,29);
				break;
			// header_right is rightView, which onCreate sets to "销售记录" and wires to this listener.
			case R.id.header_right: 
				Intent intent = new Intent(this,ActivitySaleHistory.class);
				intent.putExtra("intent_title", "销售记录");
				startActivity(intent);
				break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("intent_title"));
		rightView.setText("销售记录");
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		// This may be null if the caller put no "phone_number" extra; it is forwarded unchanged in
		// both dashboard intents.
		phoneNumber = intent.getStringExtra("phone_number");
		storedValueCardLayout = (RelativeLayout)findViewById(R.id.storedvaluecard);
		balanceChargeLayout   = (RelativeLayout)findViewById(R.id.balancecharge);
		balanceChargeLayout.setOnClickListener(this);
		storedValueCardLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



}
