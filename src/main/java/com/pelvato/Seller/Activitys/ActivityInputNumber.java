/*
 * Entry screen for taking a payment: the operator types or scans a customer's phone or member
 * number, and the activity looks up that customer's assets for the current store and opens the
 * cashier screen. onCreate reads the cached CustomerDTO for operator, seller and store ids. If the
 * operator has no store id, it asks SellerServiceClient for the store list, whose reply comes back
 * as message 1. queryNumber sends the lookup, whose reply comes back as message 37. Success passes
 * the asset DTO to ActivityCashier, a network failure opens it offline without one, and other
 * failures show the error. An empty number skips the lookup and opens the cashier directly.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class ActivityInputNumber extends BaseActivity implements AdapterView.OnItemClickListener{

	///////////////views
	private Button queryButton;
	private EditText numberInput;
	private RelativeLayout generalizeLayout, todayLayout;
	private ImageView scanImage;
	
	///////////////dto cache 
	private SerializableCache dtoCache;
	
	/////////////////services
	private SellerServiceClient paymentService;
	
	//////////////others
	private DialogHelper dialogHelper;
	private PreferenceUtil deviceHelper;
	private Dialog loadingDialog;
	
	private String storeName;
	private long storeId;
	
	private long operatorId;
	private String operatorName;
	
	private long sellerId;
	
	/**
	 * Shows the progress dialog, then sends the number with storeId. The reply reaches
	 * handleMessage as what=37, which dismisses the dialog before acting.
	 */
	private void queryNumber(String number) {
		loadingDialog.show();
		//look for the customer by the input id
		paymentService.fetchByStringAndLong(messageHandler.obtainMessage(37), number, storeId);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_input_number;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// This is the store list reply. arg1 0 means success with the list in obj, and an empty or
		// null list shows a warning dialog; any other arg1 carries an error string for a toast.
		case 1:
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			if (message.arg1 == 0) {
				ArrayList<?> stores = (ArrayList<?>) message.obj;
				if (stores == null || stores.size() <= 0) 
					dialogHelper.showReceiveSuccessDialog("警告", "您没有创建商店，不能收款，请登录 www.seller-portal.example 创建商店后再次操作", "确定", null, new InputNumberDialogListener(this));
			}else {
				Toast.makeText(this, (String)message.obj, Toast.LENGTH_SHORT).show();
			}
			break;
	   case 37:
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			// arg1 0 carries the asset DTO, -1 or 55 switches to offline mode, and anything else
			// carries an error string.
			CustomerAssetInfoDTO customerAsset = null;
			if(message.arg1 == 0){
				customerAsset = (CustomerAssetInfoDTO) message.obj;
			}else if(message.arg1 == -1  || message.arg1 == 55){
				Toast.makeText(this, "当前没有网络, 进入离线模式",Toast.LENGTH_SHORT).show();
				
				////go to next activity without the customer asset
				Intent intent = new Intent(this, ActivityCashier.class);
				intent.putExtra("number", numberInput.getText().toString());
				intent.putExtra("selected_store", storeId);
				intent.putExtra("selected_store_name", storeName);
				intent.putExtra("operator_id", operatorId);
				intent.putExtra("operator_name", operatorName);
				intent.putExtra("seller_id", sellerId);
				intent.putExtra("is_offline",  true);
				this.startActivity(intent);
				
				numberInput.setText("");
				
				// This break leaves the switch, so the online path below runs only when arg1 was
				// 0.
				break;
			} else {
				Toast.makeText(this,(String)message.obj,  Toast.LENGTH_SHORT).show();
				break;
			}
			
			//go to next activity
			Intent intent = new Intent(this, ActivityCashier.class);
			// The asset DTO is keyed by its class name. The input is cleared after starting the
			// cashier, so returning shows an empty field.
			intent.putExtra(CustomerAssetInfoDTO.class.getName(), customerAsset);
			intent.putExtra("number", numberInput.getText().toString());
			intent.putExtra("selected_store", storeId);
			intent.putExtra("selected_store_name", storeName);
			intent.putExtra("operator_id", operatorId);
			intent.putExtra("operator_name", operatorName);
			intent.putExtra("seller_id", sellerId);
			this.startActivity(intent);
			
			numberInput.setText("");
			
			break;
		case 24:
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();
			// Follows the same pattern as 37 but opens ActivityPayList with the asset under
			// "data"; there is no offline branch, and every non-zero arg1 becomes a toast.
			CustomerAssetInfoDTO customerAsset2 = null;
			if(message.arg1 == 0){
				
				customerAsset2 = (CustomerAssetInfoDTO) message.obj;
				
			}else {
				Toast.makeText(this,(String)message.obj,  Toast.LENGTH_SHORT).show();
				break;
			}
			
			//go to next activity
			Intent intent2 = new Intent(this, ActivityPayList.class);
			intent2.putExtra("data", customerAsset2);
			intent2.putExtra("number", numberInput.getText().toString());
			intent2.putExtra("selected_store", storeId);
			intent2.putExtra("selected_store_name", storeName);
			this.startActivity(intent2);
			
			numberInput.setText("");
			
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results, including a cancelled scan, are ignored before data is
		// touched.
		if(resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 20:
			// Request code 20 is the QR scanner; only results of type 4 are accepted.
			String result = data.getStringExtra("data");
			int type = data.getIntExtra("type", -1);
			switch (type) {
			case 4: //customer code, expected as "No.:<number>"
				if(StringUtil.isEmpty(result)){
					Toast.makeText(this, "扫描失败,请重新尝试", Toast.LENGTH_SHORT).show();
					return;
				}
				// The text is split on every colon, so "No.:12345" gives ["No.", "12345"] and
				// 12345 is filled in and looked up, while "No.:12:34" would use only "12". Fewer
				// than two parts, or a first part other than "No.", is rejected.
				String[] array = result.split(":");
				if (array == null || array.length < 2) {
					Toast.makeText(this, "扫描失败,该二维码不支持收款", Toast.LENGTH_SHORT).show();
					return;
				}
				if("No.".equals(array[0])){
					String id = array[1];
					numberInput.setText(id);
					queryNumber(id);
				}else{
					Toast.makeText(this, "扫描失败,该二维码不支持收款", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				Toast.makeText(this, "扫描失败,该二维码不支持收款", Toast.LENGTH_SHORT).show();
				break;
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("收款");
		backView.setVisibility(View.VISIBLE);
		paymentService = new SellerServiceClient(this);
		dialogHelper = new DialogHelper(this);
		loadingDialog = dialogHelper.createProgressDialog("正在请求..");
		deviceHelper = PreferenceUtil.getInstance(this);
		dtoCache = SerializableCache.getInstance();
		// The logged-in operator is read from the serializable cache backed by LocalDataStore;
		// sellerId stays 0 when the operator has no seller.
		CustomerDTO specialOperator = (CustomerDTO) dtoCache.get(CustomerDTO.class, new LocalDataStore(this));
		Long specialOperatorStoreId = specialOperator.getStoreId();
		operatorId = specialOperator.getId();
		operatorName = specialOperator.getRealName();
		if(specialOperator.getSeller() != null){
			sellerId = specialOperator.getSeller().getId();
		}
		queryButton = (Button) findViewById(R.id.next);
		queryButton.setOnClickListener(this);
		numberInput = (EditText) findViewById(R.id.numberInput);
		// Input is capped at 20 characters, which bounds what the length checks in onClick can
		// see.
		InputFilter[] filters ={new InputFilter.LengthFilter(20)};
		numberInput.setFilters(filters);
		numberInput.setOnKeyListener(keyListener);
		todayLayout = (RelativeLayout) findViewById(R.id.todayPayment);
		generalizeLayout = (RelativeLayout) findViewById(R.id.generalize);
		scanImage = (ImageView) findViewById(R.id.scan);
		scanImage.setOnClickListener(this);
		generalizeLayout.setOnClickListener(this);
		todayLayout.setOnClickListener(this);
		
		// A non-zero store id means the operator is tied to one store and no list is fetched.
		// Otherwise storeId stays 0 and the fetch reply is checked in message case 1.
		if (specialOperatorStoreId != null && specialOperatorStoreId != 0) {
			storeId = specialOperatorStoreId;
			if(specialOperator.getStore() != null)
				storeName = specialOperator.getStore().getName();
		} else {
			loadingDialog.show();
			paymentService.fetchList(messageHandler.obtainMessage(1),
					(ProgressBar) null);
		}
	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next:
			String number = numberInput.getText().toString();
			if (!StringUtil.isEmpty(number)) {
				// Length 11 is taken as a mobile number and must match the pattern: 13, 14, 15, 17
				// or 18, then eight digits, so 13812345678 passes. Longer input is refused. From 5
				// to 10 characters the input is looked up as a member number, and fewer than 5 are
				// refused.
				if (number.length() == 11) {
					boolean result = number.matches("^(13[0-9]|14[0-9]|17[0-9]|15[0-9]|18[0-9])\\d{8}$");
					if (result) {
						queryNumber(number);
					} else {
						Toast.makeText(this, "手机号输入不正确!", Toast.LENGTH_SHORT).show();
					}
				} else if(number.length() > 11){
					Toast.makeText(this, "手机号输入不正确!", Toast.LENGTH_SHORT).show();
				} else{
					if(number.length() < 5){
						Toast.makeText(this, "会员号不能小于5位!", Toast.LENGTH_SHORT).show();
						return;
					}
					queryNumber(number);
				}
			} else { //when user doesn't input the number then i treat it a no numbered cashier
				////go to cashier activity with no customer asset
				Intent intent = new Intent(this, ActivityCashier.class);
				intent.putExtra("number", numberInput.getText().toString());
				intent.putExtra("selected_store", storeId);
				intent.putExtra("selected_store_name", storeName);
				intent.putExtra("operator_id", operatorId);
				intent.putExtra("operator_name", operatorName);
				intent.putExtra("seller_id", sellerId);
				// With no lookup made, is_offline here reflects only the current network state.
				intent.putExtra("is_offline",  !NetworkUtil.isNetworkAvailable(this));
				this.startActivity(intent);
			}
		
			break;
		case R.id.scan:
			Intent intentScan = new Intent(this,CaptureActivity.class);
			// Request code 20 routes the scan result back to onActivityResult.
			intentScan.putExtra("title", "扫描用户端“我的二维码”");
			intentScan.setAction("doNothing");
			startActivityForResult(intentScan, 20);
			break;
		case R.id.generalize:
			Intent intentGeneralize = new Intent(this,ActivityGeneralize.class);
			intentGeneralize.putExtra("number", numberInput.getText().toString());
			intentGeneralize.putExtra("store_name", storeName);
			startActivity(intentGeneralize);
			break;
		case R.id.todayPayment:
			Intent intent = new Intent(this,ActivityTodayCashier.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each item is cast to ReceiptsOrderDTO and opened in ActivityCashDone as an online order;
		// a null item is skipped.
		Object o = parent.getAdapter().getItem(position);
		if(o != null){
			Intent intent = new Intent(this,ActivityCashDone.class);
			ReceiptsOrderDTO item = (ReceiptsOrderDTO) o;
			intent.putExtra(ReceiptsOrderDTO.class.getName(), item);
			intent.putExtra("is_offline", false);
			intent.putExtra("title", "未完成的订单");
			startActivity(intent);
		}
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
