/*
 * Shows the outcome of a payment from a ReceiptsOrderDTO passed in the intent, saves that receipt
 * to the local database, and for member customers loads member details on a background task. The
 * "where" extra decides what a title or back tap does: "only_cash" opens the cashier screen with
 * flag "clear", "order" opens it with flag "return_data", and any other value just closes.
 * onCreate fills the views only when a receipt is present, but the local save runs outside that
 * check.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.ReceiptsOrderConverter;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.ForCash.ActivityCashier_v2;
import com.pelvato.Seller.R;

public class ActivityPaySuccess extends BaseActivity {
	private TextView amountView;
	private TextView discountView;
	private TextView totalView;
	private TextView finishedTimeView;
	private TextView statusView;
	private TextView customerInfoView;
	private ReceiptsOrderDTO receipt;
	private TableRow customerRow;
	private TableRow customerIdRow;
	
	private TableRow discountRow;
	private TableRow discountAmountRow;
    /**
     * Shows or hides the discount label row and the discount amount row together.
     */
    private void setDiscountRowsVisible(boolean show){
    	if(show){
    		discountAmountRow.setVisibility(View.VISIBLE);
    		discountRow.setVisibility(View.VISIBLE);
    	}else{
    		discountAmountRow.setVisibility(View.GONE);
    		discountRow.setVisibility(View.GONE);
    	}
    }
    private String where;
	TextView memberView;
	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_title:
		case R.id.header_back:
			// Title and back taps both land here, and the activity finishes in every case, after
			// opening the cashier screen when where matches.
			if(!StringUtil.isEmpty(where) && "only_cash".equals(where)){//只收现金
				Intent intent = new Intent(this, ActivityCashier_v2.class);//跳转到收银台进行页面数据处理
				intent.putExtra("flag", "clear");
				startActivity(intent);
			}else if(!StringUtil.isEmpty(where) && "order".equals(where)){
				Intent intent = new Intent(this, ActivityCashier_v2.class);//跳转到收银台进行页面数据处理
				intent.putExtra("flag", "return_data");
				startActivity(intent);
			}
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("快捷收款");
		titleView.setOnClickListener(this);
		
		Intent intent = getIntent();
		where = intent.getStringExtra("where");
		receipt = (ReceiptsOrderDTO) intent.getSerializableExtra(ReceiptsOrderDTO.class.getName());
		
		amountView = (TextView)findViewById(R.id.paid_total_amount);
		discountView = (TextView)findViewById(R.id.discount_amount_view);
		totalView = (TextView)findViewById(R.id.order_whole_amount);
		customerInfoView = (TextView) findViewById(R.id.customer_info_view);
		finishedTimeView = (TextView) findViewById(R.id.time_finish);
		statusView = (TextView) findViewById(R.id.payment_result);
		customerRow = (TableRow) findViewById(R.id.info_row_view1);
		customerIdRow = (TableRow) findViewById(R.id.info_row_view2);
		
		discountRow = (TableRow) findViewById(R.id.total_amount_view3);
		discountAmountRow = (TableRow) findViewById(R.id.discount_amount_info);
		memberView = (TextView) findViewById(R.id.amount_view5);
		if(receipt != null){
			amountView.setText(StringUtil.formatAmount(receipt.getReceivableAmount())+"元");
			String phoneNumber = receipt.getCustomerPhoneNumber();
			String idNumber = receipt.getCustomerIdNumber();
			// Payment type 4 hides both customer rows; any other type shows them with the phone
			// and id combined.
			if(receipt.getPaymentType().byteValue() == 4){
				customerRow.setVisibility(View.GONE);
				customerIdRow.setVisibility(View.GONE);
			}else{
				// The text is built as "phone(id)": with only an id it becomes "(id)", with only a
				// phone it is just the phone, and with neither the view shows "未知".
				StringBuffer buffer = new StringBuffer();
				if(!StringUtil.isEmpty(phoneNumber)){
					buffer.append(phoneNumber);
				}
				if(!StringUtil.isEmpty(idNumber)){
					buffer.append("(");
					buffer.append(idNumber);
					buffer.append(")");
				}
				String customerInfo = buffer.toString();
				if(!StringUtil.isEmpty(customerInfo)){
					customerInfoView.setText(customerInfo);
				}else{
					customerInfoView.setText("未知");
				}
				customerRow.setVisibility(View.VISIBLE);
				customerIdRow.setVisibility(View.VISIBLE);
			}
			
			if(receipt.getFinishedTime() != null){
				finishedTimeView.setText(StringUtil.formatDateTime(receipt.getFinishedTime()));
			}
			
			// Only status 3 shows "已完成"; a null or any other status shows "未完成".
			if(receipt.getStatus() != null && receipt.getStatus().byteValue() == 3){
				statusView.setText("已完成");
			}else{
				statusView.setText("未完成");
			}
			
			double discountGoodsTotalAmount = 0;
			if(receipt.getGoodsDiscountTotalAmount() != null){
				discountGoodsTotalAmount = receipt.getGoodsDiscountTotalAmount();
			}
			// The shown total subtracts the goods discount, taken as 0 when null. A total of 120
			// with a goods discount of 20 shows 100, formatted as an amount with "元".
			totalView.setText(StringUtil.formatAmount(Double.valueOf(receipt.getTotalAmount() - discountGoodsTotalAmount))+"元");
			
        	// The discount rows appear only for a positive discount. Values below 10 also show the
        	// formatted discount with "折", while 10 or more show the amount alone.
        	if(receipt.getDiscount() != null && receipt.getDiscount() > 0){
        		setDiscountRowsVisible(true);
        		if(receipt.getDiscount() != null && receipt.getDiscount() > 0 && receipt.getDiscount() < 10){//显示折扣
        			discountView.setText("- "+receipt.getDiscountAmount()+"("+StringUtil.formatDiscount(receipt.getDiscount())+"折)");
        		}else{
        			discountView.setText("- "+receipt.getDiscountAmount());
        		}
        	}else{
        		setDiscountRowsVisible(false);
        	}
		}
		
		//写数据到本地数据库
		TradeRecord tempReceipt = ReceiptsOrderConverter.toEntity(receipt);
		LocalDataStore helper = new LocalDataStore(this);
		helper.saveOrder(tempReceipt);
		
		if(receipt != null){
			// A non-null customer id marks a member, and the seller and store ids go along to the
			// member lookup. For non-members the member view is hidden.
			if(receipt.getCustomerId() != null){//说明是会员，则显示信息数据
				final Long customerId = receipt.getCustomerId();
				final Long sellerId = receipt.getSellerId();
				final Long storeId = receipt.getStoreId();
				runAsync(new MemberInfoTask(this, customerId, sellerId, storeId));
			}else{
				memberView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.trade_result;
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
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
