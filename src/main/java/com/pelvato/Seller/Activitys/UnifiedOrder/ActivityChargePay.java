/*
 * A checkout screen for selling a charge card. It shows the card passed in the intent with a
 * quantity stepper and a running total, and collects a phone number, SMS verification code, pay
 * type and remark. It then submits a WeChat or Alipay charge task chosen by the intent's type.
 * messageHandler drives two timed paths through handleMessage: a status poll repeated every 3
 * seconds, which startPolling starts and stopPolling or onDestroy stops, and updates to the
 * send-code button text. smsTimer decides whether a tap sends a new code request or only starts
 * the countdown.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.SmsVerifyTimer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.CustomUtil.views.ListViewForScrollView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.Adapters.ChargeOptionAdapter;
import com.pelvato.Seller.R;

import java.util.List;

public class ActivityChargePay extends BaseActivity{
	MallGoodsDTO goods;
	/**
	 * -1 means no pay type has been chosen, and submission is refused while it stays -1. A value
	 * of 3 also requires a WeChat merchant id.
	 */
	int payType = -1;
	/**
	 * Starts at -1. startPolling queries the status of this id.
	 */
	long orderId = -1;
	/**
	 * Cards to buy. The minus button never lets it drop below 1.
	 */
	int quantity = 1;
	private int chargeType;
	private String phoneNumber;
	private TextView titleText,priceText,totalText,countText,confirmText;
	Button plusButton,minusButton, sendCodeButton;
	EditText phoneEdit;
	private EditText remarkEdit;
	EditText codeEdit;
	private RelativeLayout submitLayout;
	ListViewForScrollView optionList;
	ChargeOptionAdapter optionAdapter;
	private LinearLayout countLayout;
	private CustomerDTO customer;
	Dialog loadingDialog;
	Dialog payDialog;
	DialogHelper dialogBuilder;
	
	@Override
	public final int getLayoutId() {
		// Sets titleBarEnabled as a side effect before returning the layout id.
		titleBarEnabled = true;
		return R.layout.activity_charge_pay;
	}

	private void updateTotal(int count){
		// The total is sale price times count, for example 50 × 3 shows 150 as formatted by
		// StringUtil.formatAmount. The confirm label repeats the same figure.
		totalText.setText("￥"+StringUtil.formatAmount(goods.getSalePrice().doubleValue()*count));
		confirmText.setText("确认收款￥"+StringUtil.formatAmount(goods.getSalePrice().doubleValue()*count));
	}
	List items;
	String pendingText;
	
	/**
	 * Shows the loading dialog if it is hidden, then runs ChargeRequestTask. onClick passes the
	 * entered verification code in the desc slot.
	 */
	private void submitAlipayCharge(long cardId, String phoneNumber, int count, int payType, String desc,String remark){
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		ChargeRequestTask task = new ChargeRequestTask(ActivityChargePay.this, cardId, count, phoneNumber, payType, desc, remark);
		runTask(task);
	}
	
	/**
	 * The WeChat counterpart, identical except that it runs ChargeWechatTask.
	 */
	private void submitWechatCharge(long cardId, String phoneNumber, int count, int payType, String desc, String remark){
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		ChargeWechatTask task = new ChargeWechatTask(ActivityChargePay.this, cardId, count, phoneNumber, payType, desc,remark);
		runTask(task);
	}

	void showSuccessDialog(String message){
		dialogBuilder.showReceiveSuccessDialog("恭喜", message, "确定", null, new SuccessDialogListener(ActivityChargePay.this));
	}

	void showPayDialog(String message, String title){
		payDialog = dialogBuilder.showQrCodeDialog(ActivityChargePay.this, message, title, new PayDialogListener(ActivityChargePay.this));
	}

	// queries the order once, then keeps checking its status every 3 seconds
	void startPolling(){
		Long id = orderId;
		runTask(new OrderStatusTask(ActivityChargePay.this, id));
		// Clearing any queued check first keeps a second call from starting a parallel polling
		// chain.
		messageHandler.removeMessages(MSG_CHECK_STATUS);
		messageHandler.sendEmptyMessageDelayed(MSG_CHECK_STATUS, 3000L);
	}

	/** Stops checking the sale's status. */
	void stopPolling(){
		messageHandler.removeMessages(MSG_CHECK_STATUS);
	}

	/**
	 * Cancels and resets any countdown, clears the entered code and re-enables the button so a new
	 * code can be requested.
	 */
	void resetSendCode(){
		if(smsTimer!=null){
			smsTimer.cancel();
			smsTimer.reset();
		}
		codeEdit.setText("");
		sendCodeButton.setEnabled(true);
		sendCodeButton.setText("重新发送");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		titleView.setText(intent.getStringExtra("intent_title"));
		goods = (MallGoodsDTO) intent.getSerializableExtra(MallGoodsDTO.class.getName());
		SerializableCache.getInstance();
		customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class,new LocalDataStore(ActivityChargePay.this));
		chargeType = intent.getIntExtra("type",-1);
		phoneNumber = intent.getStringExtra("phone_number");
		// A missing type or missing goods closes the screen before any view is bound, so the rest
		// of onCreate can assume both are set.
		if(chargeType==-1){
			Toast.makeText(ActivityChargePay.this, "请选择充值方式", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		if(goods==null){
			Toast.makeText(ActivityChargePay.this, "无订单,页面出错", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		optionAdapter = new ChargeOptionAdapter(this);
		optionList = (ListViewForScrollView)findViewById(R.id.option_gridview);
		
		titleText = (TextView)findViewById(R.id.title);
		priceText = (TextView)findViewById(R.id.price);
		totalText = (TextView)findViewById(R.id.total);
		
		minusButton = (Button)findViewById(R.id.button_minus);
		plusButton = (Button)findViewById(R.id.button_plus);
		countText = (TextView)findViewById(R.id.number);
		phoneEdit = (EditText)findViewById(R.id.phone);
		sendCodeButton = (Button)findViewById(R.id.button_send_code);
		codeEdit = (EditText)findViewById(R.id.code);
		countLayout = (LinearLayout)findViewById(R.id.count_layout);
		dialogBuilder = new DialogHelper(this);
		loadingDialog = dialogBuilder.createProgressDialog("正在请求请稍候..");
		
		if(!StringUtil.isEmpty(phoneNumber)){
			phoneEdit.setText(phoneNumber);			
		}
		submitLayout = (RelativeLayout)findViewById(R.id.desc_layout);
		confirmText = (TextView)findViewById(R.id.confirm_text);
		remarkEdit = (EditText)findViewById(R.id.remark);
		
		
		submitLayout.setOnClickListener(this);
		optionList.setOnItemClickListener(new OptionItemClickListener(ActivityChargePay.this));
		LoadChargeDataTask task = new LoadChargeDataTask(ActivityChargePay.this);
		runTask(task);
	
		final MallGoodsDTO mallGoods = goods;
		titleText.setText("卡面额"+mallGoods.getName());
		priceText.setText("￥"+StringUtil.formatAmount(mallGoods.getSalePrice()));
		// The first total comes from the layout's count text, which must parse as an integer. The
		// quantity field starts at 1 on its own.
		updateTotal(Integer.valueOf(countText.getText().toString()));
		submitLayout.setEnabled(true);
		sendCodeButton.setEnabled(true);
		
		plusButton.setOnClickListener(this);
		// The tags give the stepper handlers the goods object they check when chargeType is 0.
		plusButton.setTag(mallGoods);
		
		minusButton.setOnClickListener(this);
		minusButton.setTag(mallGoods);
		sendCodeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.button_plus:
			final MallGoodsDTO plusGoods = (MallGoodsDTO)v.getTag();
			
			// charge type 0 only changes the count when the button carries goods
			if(chargeType==0){
				if(plusGoods!=null){
					quantity++;
					countText.setText(String.valueOf(quantity));
					updateTotal(quantity);
				}				
			}else{				
				quantity++;
				countText.setText(String.valueOf(quantity));
				updateTotal(quantity);				
			}
			break;
			
			
		case R.id.button_minus:			
			final MallGoodsDTO minusGoods = (MallGoodsDTO)v.getTag();
			if(chargeType==0){				
				if(minusGoods!=null){
					// quantity-1 > 0 keeps at least one card: 2 becomes 1, but at 1 the toast is
					// shown instead.
					if(quantity-1 > 0){
						quantity--;
						countText.setText(String.valueOf(quantity));
						updateTotal(quantity);
					}else{
						Toast.makeText(ActivityChargePay.this, "选择的数量不能小于0", Toast.LENGTH_SHORT).show();
					}				
				}
			}else{				
				if(quantity-1 > 0){
					quantity--;
					countText.setText(String.valueOf(quantity));
					updateTotal(quantity);
				}else{
					Toast.makeText(ActivityChargePay.this, "选择的数量不能小于0", Toast.LENGTH_SHORT).show();
				}		
			}
			break;
			
		case R.id.desc_layout:
			String phone = phoneEdit.getText().toString();
			String sendCode = codeEdit.getText().toString();
			// Checks run in the order phone, code, pay type. The first missing value shows its
			// toast and stops the submit.
			if(StringUtil.isEmpty(phone)){					
				Toast.makeText(ActivityChargePay.this, "请填写手机号", Toast.LENGTH_SHORT).show();
				break;
			}					
			if(StringUtil.isEmpty(sendCode)){					
				Toast.makeText(ActivityChargePay.this, "请填写验证码", Toast.LENGTH_SHORT).show();
				break;
			}										
			if(payType==-1){					
				Toast.makeText(ActivityChargePay.this, "请选择付款方式", Toast.LENGTH_SHORT).show();
				break;
			}										
			// type 1 sends a WeChat charge and type 0 an Alipay one. Any other type submits
			// nothing.
			int type = chargeType;
			int count = quantity;
			int payType = this.payType;
			long cardId = goods.getId();
			String remark = remarkEdit.getText().toString();
			// pay type 3 needs the seller's WeChat merchant id
			if(payType == 3){
				if(customer==null || customer.getSeller()==null || StringUtil.isEmpty(customer.getSeller().getMchId())){					
					Toast.makeText(ActivityChargePay.this, "未开通微信支付,如果已开通,请注销后重新登录.", Toast.LENGTH_SHORT).show();
					break;
				}
				if(type==1)
					submitWechatCharge(cardId, phone,count, payType, sendCode,remark);
				if(type==0)
					submitAlipayCharge(cardId, phone,count, payType, sendCode,remark);
			}else{
				if(type==1)
					submitWechatCharge(cardId, phone,count, payType, sendCode,remark);
				if(type==0)
					submitAlipayCharge(cardId, phone,count, payType, sendCode,remark);
			}
			break;
			
		case R.id.button_send_code:
			String phoneNumber = phoneEdit.getText().toString();
			if(!StringUtil.isEmpty(phoneNumber)){
				// Accepts an optional +86 or 86 prefix followed by 11 digits that start with 13x,
				// 147, 15x, 17x or 18x.
				if(phoneNumber.matches("^((\\+86)|(86)){0,1}(13[0-9]|17[0-9]|147|15[0-9]|18[0-9])\\d{8}$")){
					// The timer is built once, from the first valid number, and then reused. Its
					// listener is replaced on every tap.
					if(smsTimer==null){
						smsTimer = new SmsVerifyTimer(phoneNumber, phoneNumber);
					}
					smsTimer.setListener(new SendCodeListener(ActivityChargePay.this));
					
					// An expired timer means a new code may be requested, so the countdown is
					// cancelled and SendCodeTask runs behind the loading dialog. Otherwise the
					// timer is only started.
					if(smsTimer.isExpired()){
						smsTimer.cancel();
						if(!loadingDialog.isShowing()){
							loadingDialog.show();
						}
						runTask(new SendCodeTask(ActivityChargePay.this,phoneNumber));
					}else{
						smsTimer.start();
					}
				}else{
					Toast.makeText(ActivityChargePay.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				}
				
				
			}else{
				Toast.makeText(ActivityChargePay.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	SmsVerifyTimer smsTimer;
	/**
	 * The two message ids must differ so that handleMessage can tell them apart.
	 */
	private static final int MSG_SEND_CODE = 26;
	private static final int MSG_CHECK_STATUS = 32;
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){		
		case MSG_CHECK_STATUS:
			runTask(new com.pelvato.Seller.Activitys.UnifiedOrder.PollOrderTask(ActivityChargePay.this));
			// Rescheduling here keeps the poll running every 3 seconds until MSG_CHECK_STATUS is
			// removed.
			messageHandler.sendEmptyMessageDelayed(MSG_CHECK_STATUS, 3000);
			break;
		
		case MSG_SEND_CODE:			
			// An arg1 of 0 means the countdown is running, and obj is the value shown before the
			// suffix. Any other arg1 restores the resend button.
			if(msg.arg1==0){
				sendCodeButton.setText(msg.obj + "后重发");
				sendCodeButton.setEnabled(false);
			}else{
				sendCodeButton.setEnabled(true);
				sendCodeButton.setText("重新发送");
			}
			break;
		}		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending check ends the polling loop, so no status task is scheduled after
		// the activity is gone. The SMS countdown is cancelled as well.
		if(messageHandler!=null)
			messageHandler.removeMessages(MSG_CHECK_STATUS);
		
		if(smsTimer!=null){
			smsTimer.cancel();
		}
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
