/*
 * Shows one store member's details, passed in as the serialized extra "StoreCustomerInfoDTO". It
 * links to that member's trade, cash and gift record screens and to top-up and gift-sending
 * screens. onCreate binds views and listeners only when that extra is present, then fills name,
 * store number, masked phone, balance and trade count. A top-up that returns RESULT_OK triggers a
 * balance refresh (message 24), whose reply updates the balance text and sets this screen's own
 * result to RESULT_OK. The gift-sending screen returning code 73 leads to gift management when the
 * "gift_auth" preference is true, and to a no-permission dialog otherwise.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

/**
 * 卖家工具 - 查看会员详细信息
 */
public class ActivityVipDetailedInFo extends BaseActivity {
	
	/**店铺会员数据**/
	private StoreCustomerInfoDTO	customer;
	/**名称**/
	private TextView nameText;				  
	/**宜店号**/
	private TextView storeNoText;
	/**手机号码**/
	private TextView phoneText;
	/**储值余额**/
	private TextView balanceText;
	/**购买次数**/
	private TextView tradeCountText;
	/**消费记录总计布局**/
	private LinearLayout cashTotalLayout;
	/**现金充值按钮**/
	private Button cashButton;
	/**现金记录**/
	private LinearLayout cashRecordLayout;
	/**发放礼品券按钮**/
	private Button sendGiftButton;
	/**礼品券记录**/
	private LinearLayout giftRecordLayout;							

	/*** 店铺礼品服务***/
	private SellerServiceClient giftService;
	/**对话框管理器**/
	private DialogHelper dialogBuilder;
	@Override
	public final int getLayoutId(){
		return R.layout.activity_vip_detailed_info;
	}	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 29 is the top-up screen started by cashButton; 72 is the gift-sending
		// screen started by sendGiftButton.
		if(requestCode == 29){
			//充值
			switch(resultCode){
			// Only a completed top-up refreshes; the customer id keys the request, answered as
			// message 24.
			case Activity.RESULT_OK:
				//刷新用户
				giftService.refreshByLong(messageHandler.obtainMessage(24), customer.getCustomerId()); 

				break;	
			}			
		}else if(requestCode == 72){	//发放礼品券
			switch(resultCode){
			case Activity.RESULT_OK:
				break;	
			// Result 73 leads to gift-token creation, allowed only when the stored "gift_auth"
			// flag is true, which it is not when unset.
			case 73:
				//新建礼品券
				SharedPreferences sp = PreferenceUtil.getInstance(this);
				boolean hasGiftAuth = sp.getBoolean("gift_auth", false);
				if(hasGiftAuth){
					Intent i =new Intent(ActivityVipDetailedInFo.this,ActivityGiftManage.class);
					startActivity(i);
				}else{
					dialogBuilder.showReceiveSuccessDialog("抱歉", "您没有此权限创建礼品券", "确定", null, new VipDetailDialogListener(this));
				}
				break;
			}
		}
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// The trade-total layout opens the per-member list only with a customer id, passing the
		// trade total or 0 when the DTO has none; otherwise it shows a toast.
		if(id == R.id.right_podium){
			if(customer!=null&&customer.getCustomerId()!=null){
				  Intent i = new Intent(ActivityVipDetailedInFo.this, ActivityCashRecordListByOne.class);
			        i.putExtra("intent_customer_id", customer.getCustomerId().longValue());
			        if(customer.getCustomerTradeMoneyTotal()!=null){
			        	 i.putExtra("intent_customer_total", customer.getCustomerTradeMoneyTotal().doubleValue());
			        }else{
			        	 i.putExtra("intent_customer_total", 0d);
			        }
			        startActivity(i);
			}else{
				Toast.makeText(ActivityVipDetailedInFo.this, "程序异常!", Toast.LENGTH_SHORT).show();	
				return;
			}
		}else if(id == R.id.cashRecordLayout){
			// These branches read customer without a null check; their listeners are only
			// registered when onCreate found the extra.
			Intent cashRecordIntent = new Intent(ActivityVipDetailedInFo.this, ActivityCashRecord.class);
			cashRecordIntent.putExtra("customerId", this.customer.getCustomerId());
			startActivity(cashRecordIntent);			
		}else if(id == R.id.giftRecordLayout){	
			Intent giftRecordIntent = new Intent(ActivityVipDetailedInFo.this, ActivityGiftRecord.class);
			giftRecordIntent.putExtra("customerId", this.customer.getCustomerId());
						startActivity(giftRecordIntent);
		}else if(id == R.id.cashButton){
			//现金充值
			Intent cashRecordIntent = new Intent(ActivityVipDetailedInFo.this, ActivityCashHome.class);
			cashRecordIntent.putExtra("phone", this.customer.getCustomerPhoneNumber());
			// Started for result 29 so onActivityResult can refresh the balance after a top-up.
			startActivityForResult(cashRecordIntent,29);	
		}else if(id == R.id.sendGiftButton){
			//发放礼品券  phone
			Intent intent = new Intent(this,ActivitySendGiftToken.class);
			intent.putExtra("phone", this.customer.getCustomerPhoneNumber());
			startActivityForResult(intent,72);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("会员详情");
		this.giftService = new SellerServiceClient(this);
		dialogBuilder =new DialogHelper(this);
		Intent intent = getIntent();
		customer = (StoreCustomerInfoDTO) intent.getSerializableExtra("StoreCustomerInfoDTO");
		// Without the extra nothing is bound, so the screen shows only its layout and title.
		if(customer!=null){
			nameText = (TextView) findViewById(R.id.VipNameText);
			storeNoText = (TextView) findViewById(R.id.VipStoreNoText);
			phoneText = (TextView) findViewById(R.id.PhoneText);
			balanceText = (TextView) findViewById(R.id.CashBalanceText);
			tradeCountText = (TextView) findViewById(R.id.PruchaseTimes);
			cashTotalLayout =(LinearLayout) findViewById(R.id.right_podium);
			
			cashButton =(Button) findViewById(R.id.cashButton);
			cashRecordLayout =(LinearLayout) findViewById(R.id.cashRecordLayout);
			sendGiftButton =(Button) findViewById(R.id.sendGiftButton);
			giftRecordLayout =(LinearLayout) findViewById(R.id.giftRecordLayout);
			//点击监听
			cashTotalLayout.setOnClickListener(this);
			cashButton.setOnClickListener(this);
			cashRecordLayout.setOnClickListener(this);
			sendGiftButton.setOnClickListener(this);
			giftRecordLayout.setOnClickListener(this);
			
			
			
			String storeNum =customer.getIdNumber();	
			if(storeNum!=null){
				storeNoText.setText("宜店号:"+storeNum);	
			}else{
				storeNoText.setText("");	
			}
			
			// The id number decides registration: when empty the name reads "未注册"; otherwise real
			// name, then display name, else the name view is hidden.
			if(StringUtil.isEmpty(storeNum)){	
				nameText.setText("未注册");	
			}else if(customer.getRealName()!=null){
				nameText.setText(customer.getRealName());	
			}else if(customer.getDisplayName()!=null){
				nameText.setText(customer.getDisplayName());	
			}else{
				nameText.setVisibility(View.GONE);	
			}
			
			String phoneString =customer.getCustomerPhoneNumber();
			if(phoneString !=null){
				// Digits with three digits before and four after become "*", e.g. "12345678901"
				// shows as "123****8901".
				String phone = phoneString.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
				phoneText.setText(phone);	
			}else{
				phoneText.setText("");	
			}
			
            Double balance = customer.getBalance();	
			// Null and zero both show "0元"; any other value goes through formatMoney with "元"
			// appended.
			if(balance!=null&&(!(balance-0==0))){
				balanceText.setText(StringUtil.formatMoney(balance)+"元");	
			}else{
				balanceText.setText("0元");
			}
			
			Integer tradecount =customer.getTradeNumber();	
			// Null and zero both show "0次".
			if(tradecount!=null&&!(tradecount==0)){
				tradeCountText.setText(tradecount+"次");	
			}else{
				tradeCountText.setText("0次");
			}						
		}
	}
	
	
	
	
	@Override
	public final void handleMessage(Message msg) {
		 
		switch(msg.what)
		{
		case 24:
			if(msg.arg1 == 0){
				 
				// Success carries the new balance as a Double; setResult(RESULT_OK) means the
				// screen that opened this one receives RESULT_OK when this one finishes.
				Double balance = (Double) msg.obj;
				if(balance!=null){
					String bl =StringUtil.formatMoney(balance.doubleValue());
					balanceText.setText(bl+"元");
					this.setResult(Activity.RESULT_OK);
				}
			}else{
			    // Failure carries the message text in obj.
			    Toast.makeText(this, (String)msg.obj, Toast.LENGTH_SHORT).show();				
			}
			break;		
		}	
	}
	
	
	
	
	
}
