/*
 * Lets a seller look up a member by phone or card number, pick from that member's gift tokens and
 * recycle the picked ones. Recycling happens at once, or after an SMS code when the launching
 * intent's action is "verify_with_sms". onCreate starts in query mode, and from then on the footer
 * button's tag decides whether a click queries or recycles. A successful query reply (message 37)
 * fills the token list and switches to recycle mode. In the SMS flow the send reply (message 24)
 * opens the code dialog and starts a countdown kept per phone, whose ticks arrive as message 26;
 * recycleWithCode's reply (message 43) opens the picture screen and finishes this one. The service
 * calls shown here answer through handleMessage keyed by these codes, and each reply that follows
 * a progress dialog dismisses it first.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.andrclient.ServiceAsyncTask;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.pelvato.CustomUtil.util.CountdownHelper;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.Adapters.GiftTokenAdapter3;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 验证优惠券
 */
public class ActivityVerifyGift extends BaseActivity{
	
	/**
	 * Read from the intent action in onCreate; "verify_with_sms" selects the SMS-code flow and its
	 * button and summary wording, while a null, empty or other value recycles directly.
	 */
	String action;
	
	/**顶层布局*/
	private LinearLayout rootLayout;
	/**输入手机号或实体卡号*/
	private EditText phoneInput;
	/**选中客户的信息*/
	private TextView customerInfoText;
	/**清除按钮*/
	private ImageView clearButton;
	/**会员共有多少张券，已预选几个提示*/
	private TextView summaryText;
	/**底部按钮布局*/
	private View bottomBar;
	/**空布局*/
	private RelativeLayout emptyLayout;
	/**会员优惠券ListView*/
	private ListView listView;
	/**点击查询回收或发送验证码*/
	Button actionButton3;
	/**
	 * 查询和提交提示窗
	 */
	private Dialog queryDialog,sendDialog;
	Dialog recycleDialog;
	/**对话框管理器*/
	DialogHelper dialogBuilder;
	/**读秒助手，只对发送验证码有效*/
	CountdownHelper  recycler;
	/**读秒助手创建时对应的手机号*/
	private String recyclerPhone;
	/**优惠列表适配器*/
	GiftTokenAdapter3 adapter;
	
	/**
	 * Filled in onCreate from the cached CustomerDTO, or -1 when that store id is null or 0; it is
	 * sent with every member query.
	 */
	private long storeId;//店铺单号
	
	
	/**
	 * Set only by the footer query click, not by the search icon, so the countdown helper, the
	 * code request and the dialog hint all use the number from that click.
	 */
	private String phone;//手机号，用来发送验证码
	
	private ImageView searchButton;
	/***店铺礼品服务**/
	SellerServiceClient giftService;
	
	ArrayList giftTokens;
    /**
     * Read from the intent extra "type", 0 when absent: 1 lists all of the member's tokens, 2 only
     * those whose gift def type is 2.
     */
    private int giftType;
	/**
	 * Label returned by the code dialog; the message 26 handler writes to it, so the dialog has to
	 * be shown before any countdown tick arrives.
	 */
	private TextView resendText;
  
	@Override
	public final int getLayoutId(){
		return R.layout.activity_verify_gift;
	}	
	
	/**构建"共有多少张券,已预选多少张"**/
	private String buildSummary(List<CustomerGiftTokenDTO> giftTokens){
		
		// Counts the tokens flagged preselected; the SMS flow leaves this count out of the text,
		// and the no-action branch below repeats the non-SMS wording.
		int preCount = 0; 
		
		for(CustomerGiftTokenDTO dto : giftTokens){
			if(dto.isPreSelected().booleanValue()){
				preCount++;
			}
		}
		  
		String verifySms = "该会员共有"+giftTokens.size()+"张券";
		
		if(!StringUtil.isEmpty(action)){
			if(action.equals("verify_with_sms")){
				return verifySms;
			}else{
			
				if(preCount > 0){
					// At 100 tokens or more a "+" follows the count, e.g. 120 tokens with 3
					// preselected gives "该会员共有120+ 张券, 已预选3张".
					if(giftTokens.size()>=100)
						return "该会员共有"+giftTokens.size()+"+ 张券, 已预选"+preCount+"张";
					else
						return "该会员共有"+giftTokens.size()+"张券, 已预选"+preCount+"张";
				}else{
					if(giftTokens.size()>=100)
						return "该会员共有"+giftTokens.size()+"+ 张券, 暂无预选";
					else
						return "该会员共有"+giftTokens.size()+"张券, 暂无预选";
				}
			}
		}else{
			if(preCount > 0){
				if(giftTokens.size()>=100)
					return "该会员共有"+giftTokens.size()+"+ 张券, 已预选"+preCount+"张";
				else
					return "该会员共有"+giftTokens.size()+"张券, 已预选"+preCount+"张";
			}else{
				if(giftTokens.size()>=100)
					return "该会员共有"+giftTokens.size()+"+ 张券, 暂无预选";
				else
					return "该会员共有"+giftTokens.size()+"张券, 暂无预选";
			}
		}
	}		

	
	/**
	 * 验证结束,查询会员
	 **/
	private void queryCustomer(String numberOrPhone){
		// Dismissed by the message 37 handler; the store id goes along with the typed number.
		queryDialog.show();
		giftService.fetchByStringAndLong(messageHandler.obtainMessage(37), numberOrPhone, storeId);
		
	}
	
	

	/**
	 * 发送验证码
	 **/
	void recycleGifts(final ArrayList<CustomerGiftTokenDTO> preSelected){
		// Skipped when already showing; the message 24 handler dismisses it and, on success, opens
		// the code dialog.
		if(sendDialog!=null&&!sendDialog.isShowing()){
			sendDialog.show();
		}
	
		@SuppressWarnings("rawtypes")
		ArrayList tokenIds = new ArrayList();
		for(CustomerGiftTokenDTO giftToken: preSelected){
			tokenIds.add(giftToken.getId());
		}
		giftService.submitListByString(messageHandler.obtainMessage(24), phone, tokenIds);
	}
	
	/**
	 * 凭验证码回收礼品
	 **/
	void recycleWithCode(ArrayList<CustomerGiftTokenDTO> preSelected, String code){
		if(recycleDialog!=null&&!recycleDialog.isShowing()){
			recycleDialog.show();
		}
		
		@SuppressWarnings("rawtypes")
		ArrayList tokenIds = new ArrayList();
		for(CustomerGiftTokenDTO giftToken: preSelected){
			tokenIds.add(giftToken.getId());
		}
		// The code and the selected token ids go out in one request, answered as message 43.
		giftService.loadByStringList(messageHandler.obtainMessage(43), code, tokenIds);
	}
	
	
	/**
	 * onClick reads the tags this sets, not the visibility: query mode tags the footer button
	 * "query" and the clear icon "clear_edit", recycle mode "recycle" and "clear_all".
	 */
	private void setQueryMode(boolean isQueryMode){
		if(isQueryMode){
			actionButton3.setText("查询");;
			phoneInput.setVisibility(View.VISIBLE);
			customerInfoText.setVisibility(View.GONE);
			summaryText.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			
			clearButton.setTag("clear_edit");
			actionButton3.setTag("query");
			actionButton3.setEnabled(true);
			searchButton.setVisibility(View.GONE);
		}else{
			 if(!StringUtil.isEmpty(action)){
				 if(action.equals("verify_with_sms")){
					 actionButton3.setText("发送验证码");
				 }else{
					 actionButton3.setText("回收");
				 }
			 }else{
				actionButton3.setText("回收");
			 }
			phoneInput.setVisibility(View.GONE);
			customerInfoText.setVisibility(View.VISIBLE);
			summaryText.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
			// Every switch to recycle mode leaves the footer button disabled; this method never
			// enables it.
			actionButton3.setEnabled(false);
			actionButton3.setTag("recycle");
			clearButton.setTag("clear_all");
		}
		
	}
	
	/**
	 *显示"输入验证码"按钮,在点击"回收"按钮时才会显示 
	 **/
	private void showCodeInputButton(){
		String hint = "共有"+adapter.getSelectedTokens().size()+"张券需要回收\n验证码已发到手机:"+phone;
		// The dialog's count label shows the resend countdown (message 26); tapping it resends.
		resendText = dialogBuilder.showVerifyCodeDialog(hint, new VerifyGiftInputDialogListener(this));
		resendText.setOnClickListener(new VerifyGiftClickListener(this));
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each case matches the code its request was issued with: 37 member query, 43 recycle by
		// code, 26 countdown tick, 24 code sent.
		switch(msg.what){
		case 37:
			if(queryDialog!=null && queryDialog.isShowing())
				queryDialog.dismiss();
			// arg1 0 means success with the result in obj; any other value carries the error text
			// in obj, shown as a toast.
			if(msg.arg1==0){
				CustomerAssetInfoDTO dto = (CustomerAssetInfoDTO) msg.obj;
				if(dto!=null){
					boolean validCustomer = dto.getIsRegisteredCustomer();
					String phoneNumber = dto.getCustomerPhoneNumber();
					//主要隐藏号码中间4位
					phoneInput.setVisibility(View.GONE);
					customerInfoText.setVisibility(View.VISIBLE);				
					setQueryMode(false);
					 
					// Masks each digit that has three digits before it and four after, e.g.
					// "12345678901" becomes "123****8901".
					String hiddenPhone = phoneNumber.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
					
					if(validCustomer){
						String idNumber = dto.getIdNumber();
						customerInfoText.setText("会员 : "+hiddenPhone+"("+idNumber+")");					
					}else{
						customerInfoText.setText("非会员 : "+hiddenPhone);
					}
					
					if(dto.getGiftTokenList()!= null && dto.getGiftTokenList().size() > 0){
						// Builds both a copy of all tokens and the subset with gift def type 2;
						// giftType picks which of them is sorted, listed and summed up.
						ArrayList<CustomerGiftTokenDTO> gitfs = new ArrayList<CustomerGiftTokenDTO>();
						gitfs.addAll(dto.getGiftTokenList());	
						 ArrayList<CustomerGiftTokenDTO> coupons = new ArrayList<CustomerGiftTokenDTO>();
						for(CustomerGiftTokenDTO tokens : gitfs){
							if(tokens.getGiftDefType().intValue()==2){
							coupons.add(tokens);	
							}
						}
						
						if(this.giftType == 1){//礼品and优惠券
							sortTokens(gitfs);
						}else if(this.giftType == 2){//优惠券
							sortTokens(coupons);
						}
						 
						emptyLayout.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						
						// A fresh adapter per query, so a selection made for an earlier member
						// doesn't carry over.
						adapter = new GiftTokenAdapter3(this);
						 
						if(!StringUtil.isEmpty(action))adapter.setVerifyMode(action);
						
						adapter.setSelectionListener(new VerifyGiftSelectionListener(this));
						// Only type 1 or 2 puts tokens into the adapter and sets the summary;
						// other values set neither.
						if(this.giftType == 1){//礼品and优惠券
							adapter.setTokens(gitfs);	
							summaryText.setText(buildSummary(gitfs));
						}else if(this.giftType == 2){//优惠券
							adapter.setTokens(coupons);	
							summaryText.setText(buildSummary(coupons));
						}
						listView.setAdapter(adapter);
						 
					}else{
						emptyLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
						summaryText.setText("该会员没有券");
					}
										
				}else{
					Toast.makeText(this, "未找到会员", Toast.LENGTH_SHORT).show();
				}
			}else{
				//失败，显示失败信息
				Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();				
			}
			break;
		case 43:
			if(recycleDialog!=null && recycleDialog.isShowing())
				recycleDialog.dismiss();
			if(msg.arg1 == 0){
				
				@SuppressWarnings("unchecked")
				ArrayList<CustomerGiftTokenDTO> info = (ArrayList<CustomerGiftTokenDTO>)msg.obj;
				// The first element of the reply, when there is one, goes to the picture screen
				// along with the selection; finishing then removes this screen from the back
				// stack.
				if(info!=null &&info.size()>0){
				ActivityRecyclePicture.launch(this,adapter.getSelectedTokens(),info.get(0)); 
				}else{
					ActivityRecyclePicture.launch(this,adapter.getSelectedTokens(),null);	
				}
				this.finish();
				if(info!=null){
					info.size();
				}
			}else{
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		case 26:
			if(msg.arg1 == 0){
				// arg1 0 is a tick whose obj is the remaining time, shown with resending disabled;
				// any other arg1 re-enables the label as "重新发送".
				resendText.setText(msg.obj+"后重发");
				resendText.setEnabled(false);
				break;
				}else{
					
				resendText.setEnabled(true);
				resendText.setText("重新发送");
				}
				break;	
			case 24:
				if(sendDialog!=null && sendDialog.isShowing())
					sendDialog.dismiss();
				if(msg.arg1 == 0){
					// The dialog comes first so resendText exists before the countdown started
					// here can send message 26.
					showCodeInputButton();
					recycler.saveDeadline();
					recycler.start();
					}else{
					Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
											
					}
				break;			
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.InputLayout:
			InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(v.getWindowToken(), 0);		
			break;
		case R.id.search_button:
			// The search icon is visible only in recycle mode, where the input is hidden but keeps
			// its text; it re-queries that text and leaves phone unchanged.
			String numberOrPhone = phoneInput.getText().toString();
			if(!StringUtil.isEmpty(numberOrPhone)){
				queryCustomer(numberOrPhone);				
			}else{
				Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();				
			}
				
			break;
		case R.id.clear_button:
			String tag = (String) v.getTag();
			// clear_all returns to query mode and drops the old adapter's selection; clear_edit
			// only empties the input.
			if("clear_all".equals(tag)){
				phoneInput.setText("");
				setQueryMode(true);
				listView.setVisibility(View.INVISIBLE);
				emptyLayout.setVisibility(View.GONE);
				if(adapter!=null){
					adapter.clearSelection();			
				}
			}else if("clear_edit".equals(tag)){
				phoneInput.setText("");
			}					
			break;
		case R.id.footer_button3:
			String value = (String) v.getTag();
			if("query".equals(value)){
				// The only assignment of phone, so the SMS flow always uses the number queried
				// here.
				phone = phoneInput.getText().toString();
				if(!StringUtil.isEmpty(phone)){
					queryCustomer(phone);			
				}else{
					Toast.makeText(this, "号码不能为空", Toast.LENGTH_SHORT).show();					
				}										
			}else if("recycle".equals(value)){
					// Recycling needs at least one selected token; otherwise a toast asks for one.
					if(adapter!=null && adapter.getSelectedTokens()!=null&&adapter.getSelectedTokens().size()>0){
						if(!StringUtil.isEmpty(action)){
							if(action.equals("verify_with_sms")){
							//输入验证码回调
							if(recycler==null||!phone.equals(recyclerPhone)){
								// Created with the phone at that time. A query for another
								// phone gets a new helper.
								if(recycler!=null){
									recycler.cancel();
								}
								recycler = new CountdownHelper(this,"huishou",phone);	
								recyclerPhone = phone;
								}
								recycler.setListener(new VerifyGiftTimeCallback(this));
								// Once the last code's countdown has run out a new code is
								// requested; until then the code dialog reopens without a new
								// request and the countdown is started again.
								if(recycler.isExpired()){
									// 向后台请求发送验证码
									recycleGifts(adapter.getSelectedTokens());
								}else{	
								showCodeInputButton();
								recycler.start();
							}			
						}else{
							//回收验证
							ArrayList<CustomerGiftTokenDTO> preSelectGiftTokens2 = adapter.getSelectedTokens();
							// Without the SMS step the selection is handed straight to the invoker
							// run by ServiceAsyncTask.
							ServiceAsyncTask.invoke(new RecycleGiftTokenInvoker(this,preSelectGiftTokens2),null);
						}
					}else{
						//回收验证
						ArrayList<CustomerGiftTokenDTO> preSelectGiftTokens2 = adapter.getSelectedTokens();
						ServiceAsyncTask.invoke(new RecycleGiftTokenInvoker(this,preSelectGiftTokens2),null);
					}

				}else{
					Toast.makeText(this, "请选择预选券", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("验证回收");
		dialogBuilder = new DialogHelper(this);
		queryDialog = dialogBuilder.createProgressDialog("正在查询..");
		recycleDialog = dialogBuilder.createProgressDialog("正在回收..");
		sendDialog = dialogBuilder.createProgressDialog("正在发送..");
		giftService =new SellerServiceClient(this);

		Intent i =this.getIntent();
		action = i.getAction();
		this.giftType = i.getIntExtra("type", 0);
		
		// The store id comes from the CustomerDTO held in the serialized cache backed by
		// LocalDataStore.
		CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(CustomerDTO.class, new LocalDataStore(this));
		
		 	Long storeId =customer.getStoreId();
		if(storeId!=null&&storeId!=0){
			this.storeId = storeId;
		}else{
			this.storeId = -1;
		}
		rootLayout = (LinearLayout) findViewById(R.id.InputLayout);
		phoneInput = (EditText) findViewById(R.id.SingleDigit);
		int maxLength = 20 ;
		InputFilter[] filters = { new InputFilter.LengthFilter(maxLength)};				
		phoneInput.setFilters(filters);
		customerInfoText = (TextView) findViewById(R.id.MemberInfo);
		clearButton = (ImageView) findViewById(R.id.clear_button);
		summaryText = (TextView) findViewById(R.id.Instructions);
		bottomBar = findViewById(R.id.BottomLayout);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		listView = (ListView) findViewById(R.id.listview02);
		actionButton3 = (Button) findViewById(R.id.footer_button3);
		searchButton = (ImageView) findViewById(R.id.search_button);

		rootLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		actionButton3.setOnClickListener(this);	
		clearButton.setOnClickListener(this);
		// Starting in query mode gives the footer button its "query" tag before the first click.
		setQueryMode(true);
		
	}
	
	@SuppressWarnings("unchecked")
	private void sortTokens(ArrayList<CustomerGiftTokenDTO> tokens){
		Collator comparator = Collator.getInstance();		
		Collections.sort(tokens, new GiftTokenComparator2(this, comparator));
	}

	/**
	 *读秒结束 
	 **/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any countdown helper created for SMS codes so it doesn't outlive the screen.
		if(recycler!=null){
			recycler.cancel();			
		}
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
