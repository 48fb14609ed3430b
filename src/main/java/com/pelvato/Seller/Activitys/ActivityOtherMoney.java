/*
 * Form for selling a stored-value card. The seller enters a face value, a sale price, the customer
 * phone, an SMS code and an optional description, picks a payment type from a list, and submits
 * the order on a background task. Payment types load through LoadPaymentTypesTask only when the
 * launching intent carries a MallGoodsDTO; without one the screen closes. Order status is polled
 * through handler message 32, which re-posts itself every 3 seconds until onDestroy removes it.
 * Message 26 drives the resend button's countdown text, and the static helpers take the activity
 * as a parameter to act on its dialogs, timer, result and polling.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.x.mymall.mall.contract.dto.PaymentTypeDTO;
import com.pelvato.CustomUtil.util.SmsVerifyTimer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.CustomUtil.views.ListViewForScrollView;
import com.pelvato.Seller.Adapters.ChargeOptionAdapter;
import com.pelvato.Seller.R;

import java.util.List;

	/** 卖掉其他项目 */
	public class ActivityOtherMoney extends BaseActivity implements AdapterView.OnItemClickListener {
		
		//输入变量
		String phoneNumber;
		String sendCode;
		EditText faceValueInput;
		EditText unitPriceInput;
		private EditText phoneInput;
		EditText codeInput;
		Button resendButton;
		private EditText descriptionInput;
		private MallGoodsDTO goods;
		
		//显示用的变量
		ListViewForScrollView paymentTypeList;
		ChargeOptionAdapter paymentTypeAdapter;
		Button submitButton;
		
		//dialog
		DialogHelper dialogHelper;
		Dialog progressDialog;
		Dialog messageDialog;
		SmsVerifyTimer smsVerifier;
		
		/**
		 * The value -1 means no payment type is chosen. onItemClick replaces it with the chosen
		 * PaymentTypeDTO flag, and submit will not go on while it is still -1.
		 */
		private int selectedPaymentFlag = -1;//支付方式的选择
		List paymentTypes;
		/**
		 * startOrderPolling reads this as the order to query.
		 */
		Long orderId;
		
		static void showPayDialog(ActivityOtherMoney activity, String s, String s1) {
			activity.messageDialog = activity.dialogHelper.showQrCodeDialog(activity, s, s1, new PayDialogListener(activity));
		}
		
		static void showSuccessDialog(ActivityOtherMoney activity, String message) {
			activity.dialogHelper.showReceiveSuccessDialog("恭喜", message, "确定", null, new SuccessDialogListener(activity));
		}
		
		/** 把手机号码作为结果返回 */
		static void returnPhoneNumber(ActivityOtherMoney activity, String phone) {
			// With an empty phone no result is set here.
			if (!StringUtil.isEmpty(phone)) {
				Intent intent = new Intent();
				intent.putExtra("phone_number", phone);
				activity.setResult(RESULT_OK, intent);
			}
		}
		
		/** 重置验证码输入与重发按钮 */
		static void resetSmsVerify(ActivityOtherMoney activity) {
			// The timer is null until a code has been requested, but the input and the button are
			// reset either way.
			if (activity.smsVerifier != null) {
				activity.smsVerifier.cancel();
				activity.smsVerifier.reset();
			}
			activity.codeInput.setText("");
			activity.resendButton.setEnabled(true);
			activity.resendButton.setText("重新发送");
		}
		
		/** 查询订单并开始轮询 */
		static void startOrderPolling(ActivityOtherMoney activity) {
			Long orderId = activity.orderId;
			activity.runAsync(new OrderStatusTask(activity, orderId));
			// Pending 32 messages are cleared first, so repeated calls still leave a single
			// polling chain; each 32 message then re-posts itself from handleMessage.
			activity.messageHandler.removeMessages(32);
			activity.messageHandler.sendEmptyMessageDelayed(32, 3000L);
		}
		
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 26://校验提示信息
				// A non-zero arg1 ends the countdown and enables resending again. Zero shows
				// msg.obj as the remaining time and keeps the button disabled.
				if (msg.arg1 != 0) {
					resendButton.setEnabled(true);
					resendButton.setText("重新发送");
				} else {
					resendButton.setText(msg.obj + "后重发");
					resendButton.setEnabled(false);
				}
				break;
			case 32://轮询订单以判断是否支付成功
				runAsync(new OrderPollTask(this));
				// Re-posting here keeps polling going every 3000 ms until onDestroy removes
				// message 32.
				messageHandler.sendEmptyMessageDelayed(32, 3000L);
				break;
			default:
				break;
			}
		}

		/**
		 * Empty text gives 0 silently. Unparseable text shows a toast and also gives 0, so submit
		 * then adds its own "must be greater than 0" toast.
		 */
		private double getFaceValue(){
			String faceValueStr = faceValueInput.getText().toString();
			double faceValue = 0;
			if(!StringUtil.isEmpty(faceValueStr)){
				try {
					faceValue = Double.valueOf(faceValueStr);
				} catch (NumberFormatException e) {
					Toast.makeText(this, "面额填写格式有误", Toast.LENGTH_SHORT).show();
				}
			}
			return faceValue;
		}
		
		private double getUnitPrice(){
			String unitPriceStr = unitPriceInput.getText().toString();
			double unitPrice = 0;
			if(!StringUtil.isEmpty(unitPriceStr)){
				try {
					unitPrice = Double.valueOf(unitPriceStr);
				} catch (NumberFormatException e) {
					Toast.makeText(this, "售价填写格式有误", Toast.LENGTH_SHORT).show();
				}
			}
			return unitPrice;
		}
		
		@Override
		public void onClick(View v) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.button_send_message:
				//发送手机验证码
				final String phone = phoneInput.getText().toString();
				if (!StringUtil.isEmpty(phone)) {
					// The timer is built once, from the first phone entered, and reused on later
					// clicks; only its listener is replaced on each click.
					if (smsVerifier == null) {
						smsVerifier = new SmsVerifyTimer(phone, phone);
					}
					smsVerifier.setListener(new SmsTimerCallback(this));
					// When isExpired reports true, the timer is cancelled and a new code is
					// requested in the background behind the progress dialog; otherwise the timer
					// is started.
					if(smsVerifier.isExpired()){
						smsVerifier.cancel();
						if(!progressDialog.isShowing()){
							progressDialog.show();
						}
						runAsync(new SendSmsCodeTask(this, phone));
					}else{
						smsVerifier.start();//开始计时
					}
				} else {
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.button_block_payment:			
				// The checks run in a fixed order and stop at the first failure with a toast: face
				// value in (0, 1000], sale price at most 100000, phone, payment type, description
				// length, then code. For example, a face value of 1000 passes while 1000.01 is
				// refused.
				double faceValue = getFaceValue();
				if(faceValue <= 0){
					Toast.makeText(this, "面值必须要大于0", Toast.LENGTH_SHORT).show();
					break;
				}else if(faceValue > 1000){
					Toast.makeText(this, "面值不能大于1000", Toast.LENGTH_SHORT).show();
					break;
				}
				
				final double unitPrice = getUnitPrice();
				if(unitPrice > 100000){
					Toast.makeText(this, "售价不能大于10万", Toast.LENGTH_SHORT).show();
					break;
				}else if(unitPrice <= 0 && selectedPaymentFlag == 3){
					Toast.makeText(this, "售价为0时不能使用微信支付", Toast.LENGTH_SHORT).show();
					break;
				}
				
				String phoneNumber = phoneInput.getText().toString();
				if(StringUtil.isEmpty(phoneNumber)){
					Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				
				if(selectedPaymentFlag == -1){
					Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
					break;
				}
				
				String tempDescription = descriptionInput.getText().toString();
				if (StringUtil.isEmpty(tempDescription)) {
					// A blank description becomes null, so the order carries no description, and
					// only a non-null one is checked against the 50-character limit.
					tempDescription = null;
				}
				
				if(!StringUtil.isEmpty(tempDescription)){
					if(tempDescription.length() > 50){
						Toast.makeText(this, "描述文字限制在50个字以内", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				
				final String description = tempDescription;
				String tempVerifyCode = codeInput.getText().toString();
				if(StringUtil.isEmpty(tempVerifyCode)){
					Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				
				final String verifyCode = tempVerifyCode;
				final MallOrderGoodsDTO goodsDTO = getMallOrderGoodsDTO(faceValue, unitPrice);
				final Integer payFlag = selectedPaymentFlag;
				
				// The guard keeps show from being called on a dialog that is already visible.
				if(!progressDialog.isShowing()){
					progressDialog.show();
				}
				runAsync(new SubmitOrderTask(this, goodsDTO, phoneNumber, payFlag, verifyCode, description));
				break;
			default:
				break;
			}
		}
		
		/** 获取输入框以外的需要的商品属性值 */
		private MallOrderGoodsDTO getMallOrderGoodsDTO(double originalPrice, double unitPrice){
			MallOrderGoodsDTO dto = new MallOrderGoodsDTO();
			dto.setType((byte) 1);
			dto.setOriginalPrice(originalPrice);
			dto.setUnitPrice(unitPrice);
			dto.setQuantity(1);
			return dto;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Intent intent = getIntent();
			
			titleView.setText("售卖储值卡");
		
			phoneNumber = intent.getStringExtra("phone_number");
			goods = (MallGoodsDTO) intent.getSerializableExtra(MallGoodsDTO.class.getName());
			
			paymentTypeAdapter = new ChargeOptionAdapter(this);
			dialogHelper = new DialogHelper(this);
			progressDialog = dialogHelper.createProgressDialog("正在请求请稍候..");
			
			resendButton = (Button) findViewById(R.id.button_send_message);
			resendButton.setOnClickListener(this);
			
			paymentTypeList = (ListViewForScrollView) findViewById(R.id.payment_type_list);
			
			faceValueInput = (EditText) findViewById(R.id.input_face_value);
			unitPriceInput = (EditText) findViewById(R.id.input_unit_price);
			phoneInput = (EditText) findViewById(R.id.input_phone_number);
			if(!StringUtil.isEmpty(phoneNumber)){
				phoneInput.setText(phoneNumber);
			}
			codeInput = (EditText) findViewById(R.id.input_code);
			
			submitButton = (Button) findViewById(R.id.button_block_payment);
			submitButton.setOnClickListener(this);
			
			descriptionInput = (EditText) findViewById(R.id.edit_text_description);
			
			// Both amount fields get their own FaceValueWatcher instance.
			faceValueInput.addTextChangedListener(new FaceValueWatcher(this));
			
			unitPriceInput.addTextChangedListener(new FaceValueWatcher(this));
			
			// Without a goods object there is nothing to sell, so the screen shows a toast and
			// finishes instead of loading payment types.
			if(goods != null){
				runAsync(new LoadPaymentTypesTask(this));
			}else{
				Toast.makeText(this, "页面出错了", Toast.LENGTH_SHORT).show();
				finish();
			}
			
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// This stops the polling chain and the SMS timer, so neither keeps acting after the
			// activity is gone.
			if(messageHandler != null){
				messageHandler.removeMessages(32);
			}
			if(smsVerifier != null){
				smsVerifier.cancel();
			}
		}
		
		@Override
		public final int getLayoutId() {
			return R.layout.blackelf_main;
		}
		
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// The row is highlighted even when the item is null; in that case the previous flag is
			// kept.
			paymentTypeAdapter.setSelectedPosition(position);
			PaymentTypeDTO payment = (PaymentTypeDTO)l.getAdapter().getItem(position);
			if(payment != null){
				selectedPaymentFlag = payment.getFlag();
			}
		}

	}
