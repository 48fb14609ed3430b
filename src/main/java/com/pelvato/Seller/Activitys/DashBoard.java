/*
 * Acts as the seller's home screen. onCreate sends the user to ActivityLogin when no CustomerDTO
 * is cached. Otherwise it starts and binds GoodsSynchronizationService, fills the launch-action
 * pager from the local cache or from a server request, shows the store and operator header, may
 * check for an app update, and registers a receiver for "fresh_auth". Async results come back as
 * numbered messages to DashBoardHandler. Grid taps start each action's intent with request code
 * 72, and QR scans come back with request code 20, both handled in onActivityResult.
 * filterAvailableActions turns a fetched action list into the grid list and stores the permission
 * flags in preferences.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.x.mymall.account.contract.dto.SellerDTO;
import com.pelvato.CustomUtil.util.AppUpdateChecker;
import com.pelvato.CustomUtil.util.NetworkUtil;
import com.pelvato.CustomUtil.util.PreferenceUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.QRcode.CaptureActivity;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.DashBoardPageAdapter;
import com.pelvato.Seller.Adapters.LaunchActionAdapter;
import com.pelvato.Seller.async.SellerServiceClient;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DashBoard extends Activity implements OnClickListener,OnItemClickListener,ServiceCallback {
	/**
	 * Async calls get their results by handing over messages taken from this handler (codes 24, 31
	 * and 43 in this class), so the replies come back to the handler and not to the caller.
	 */
	Handler handler =new DashBoardHandler(this);
	
	private ViewPager viewPager;
	DashBoardPageAdapter pageAdapter;
	private LaunchActionAdapter gridAdapter;
	/**
	 * This is the number of six-item pages built by the last showLaunchGrid call, and it decides
	 * whether the right arrow is shown.
	 */
	int pageCount;
	/**
	 * onItemClick indexes this list with page*6+position, so it must hold the same list, in the
	 * same order, that the grid was built from.
	 */
	ArrayList launchActions;
	private TextView storeNameView,operatorView;
	
	/**
	 * This is filled from the "customerDTO" intent extra at the end of onCreate. It is separate
	 * from the cached customer that the login check and refreshHeader read.
	 */
	private CustomerDTO customer;
	
	private SerializableCache cacheHelper;
	private LocalDataStore objectCache;
	
	SellerServiceClient goodsService;
	
	ImageView leftArrow;
	ImageView rightArrow;
	
	DialogHelper loadingHelper;
	Dialog loadingDialog;
	
	GoodsSynchronizationService syncService;
	
	private DashBoardBroadcastReceiver receiver;
	private boolean initialized=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cacheHelper = SerializableCache.getInstance();
        objectCache =new  LocalDataStore(this);
	
		
		//check if logged in
        CustomerDTO customer = (CustomerDTO)cacheHelper.get(CustomerDTO.class, objectCache);
        // Being logged in means only that a serialized CustomerDTO exists in the local store.
        boolean logged = customer!=null;   //是否已经登录了
        if(logged == false){
    		Intent switchActivityIntent = new Intent(this, ActivityLogin.class);  
    		startActivity(switchActivityIntent);
    		// Finishing after starting the login screen skips the whole setup below, so the views,
    		// the receiver and the service binding stay null or unset.
    		finish();
         }else{
        	 PreferenceUtil pu = PreferenceUtil.getInstance(DashBoard.this);
        	 // A missing "first" flag counts as a first login. The splash screen is started on top
        	 // of this one while setup goes on.
        	 boolean firstLogin = pu.getBoolean("first", true);
        	 if(firstLogin==true){
        		 Intent startUpIntent = new Intent(DashBoard.this,ActivitySplash.class);
        		 startActivity(startUpIntent);
        	 }
        	 
        	 //start the service to sync data
     		GoodsSynchronizationService.startSync(this);
     		//bind the synchronization service
     		Intent serviceIntent =new Intent(this,GoodsSynchronizationService.class);   
     	// serviceConnection is declared further down, but field initializers run when the object
     	// is built, so it is already set before onCreate binds with it.
     	bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);  
            
             // The layout must be set before any findViewById call below, or they would all return
             // null.
             setContentView(R.layout.dash_board);
             Intent launchIntent = getIntent();
             String fromWhere = launchIntent.getStringExtra("from_where");
 
             //create one service client for communicating with remote services
     		goodsService = new SellerServiceClient(this);
     		
     		receiver=new DashBoardBroadcastReceiver(this);

     		viewPager = (ViewPager)findViewById(R.id.viewpager_launch_actions);
		    storeNameView =(TextView)findViewById(R.id.tv_store_name);
		    operatorView =(TextView)findViewById(R.id.tv_operator_name);
    		
    		leftArrow =(ImageView)findViewById(R.id.left_arrow);
    		rightArrow =(ImageView)findViewById(R.id.right_arrow);
    		rightArrow.setOnClickListener(this);
    		leftArrow.setOnClickListener(this);
    		
    		pageAdapter = new DashBoardPageAdapter(this);
    		loadingHelper = new DialogHelper(this);
    		// The dialog has to exist before loadCachedActions runs, because requestActions shows
    		// it.
    		loadingDialog = loadingHelper.createProgressDialog("正加载权限!");


    		// This must come after the views, the pageAdapter and the dialog are set up, because
    		// showLaunchGrid and requestActions use them.
    		loadCachedActions();
    		refreshHeader();
    		
    		// The update check is skipped only when the screen is reached from login, register or
    		// SendGift. A missing "from_where" extra still triggers it.
    		if(!"login".equals(fromWhere)&&!"register".equals(fromWhere)&&!"SendGift".equals(fromWhere)){
    			String updateUrl =PreferenceUtil.getInstance(this).getString("UPDATE_URL", "http://192.168.1.220/download/upgrade.xml");
				AppUpdateChecker uc = new AppUpdateChecker();
				uc.checkUpdateAsync(updateUrl,handler.obtainMessage(31));
    		}
    		DisplayMetrics dm = new DisplayMetrics();  
    	    // The new DisplayMetrics object is replaced at once by the resources' own instance,
    	    // and the size values are only logged.
    	    dm = getResources().getDisplayMetrics();  
    	    int screenWidth = dm.widthPixels;  
    	    int screenHeight = dm.heightPixels;  
    	    Log.d("current_dpi", "density: " + dm.density + " densityDPI : " + dm.densityDpi +  
    	    		"\nwidth : " + screenWidth + " height : " + screenHeight);  
    		customer =(CustomerDTO)getIntent().getSerializableExtra("customerDTO");
    		
    		//register for the auth refresh event
    		IntentFilter filter = new IntentFilter();
    		filter.addAction("fresh_auth");
    		// Each receiver registered here is unregistered in onDestroy.
    		registerReceiver(receiver, filter);
         }
	}
	
	
	private ServiceConnection serviceConnection= new DashBoardServiceConnection(this);
	
	
	
	 @Override
	   protected void onDestroy() {
	   super.onDestroy();
	   // receiver is null when onCreate redirected to login, which also skips the binding.
	   if(receiver!=null){
		   unregisterReceiver(receiver);
		   unbindService(serviceConnection);
	   }

	  }
	
	final void showLaunchGrid(ArrayList apps){
        // The page count is ceil(size/6). For example, 13 actions give 13/6.0 ≈ 2.17, which
        // becomes 3 pages, and an empty list gives 0 pages, an empty pager and a hidden right
        // arrow.
        pageCount=(int)Math.ceil(apps.size()/6.0f);
        
    	//重新加载页面视图
        List pages=new ArrayList();
          for(int i=0;i<pageCount;i++) {
        		// Each page gets its own inflated grid and adapter, so the gridAdapter field ends
        		// up pointing to the last page's adapter.
        		View view = LayoutInflater.from(DashBoard.this).inflate(R.layout.launch_grid, null);
        		GridView gridView = (GridView)view.findViewById(R.id.gridview_actions);
        		gridAdapter=new LaunchActionAdapter(this);
        		gridAdapter.setDefaultPageSize();
        		gridAdapter.loadPage(apps, i);
        		// The page index stored here is what onItemClick reads back to turn a tapped grid
        		// position into an index in launchActions.
        		gridAdapter.setCurrentPage(i);
        		
        		gridView.setCacheColorHint(0);
        		gridView.setSelector(R.drawable.selector_gridview);
        		gridView.setAdapter(gridAdapter);
        		gridView.setNumColumns(2);
        		// Half the display width per column makes the two columns fill the screen.
        		int width=getWindowManager().getDefaultDisplay().getWidth()/2;

        		gridView.setColumnWidth(width);
        		pages.add(view);
        		gridView.setOnItemClickListener(this);
        	
          }
          
          for(SellerAppLaunchActionDTO action : (ArrayList<SellerAppLaunchActionDTO> )apps){
				String value = action.getLaunchAction();
				if(!StringUtil.isEmpty(value) && value.equals("android.intent.action.INPUT_NUMBER")){
					break;
				}
		}
	   pageAdapter.setViews(pages);
	   
	   viewPager.setAdapter(pageAdapter);
	   viewPager.setOnPageChangeListener(new DashBoardPageChangeListener(this));
	   
       // Only the right arrow is set here. It is visible only when there is more than one page.
       if(pageCount>1){
    	   rightArrow.setVisibility(View.VISIBLE);
       }else{
    	   rightArrow.setVisibility(View.GONE);
       }
	   
	}

	// keeps the actions that resolve to an installed activity and stores the gift and goods permissions
	static ArrayList filterAvailableActions(DashBoard board, ArrayList apps){
		ArrayList available = new ArrayList();
		// Every flag is reset to false before the loop, so a permission missing from a newly
		// fetched list is revoked.
		PreferenceUtil.getInstance(board).put("gift_auth", Boolean.valueOf(false));
		PreferenceUtil.getInstance(board).put("add_goods", Boolean.valueOf(false));
		// The bill manager's rows read these: the cashier's ledger, mall bills and charge bills.
		PreferenceUtil.getInstance(board).put("TODAY_CASH", Boolean.valueOf(false));
		PreferenceUtil.getInstance(board).put("MALL_BILL", Boolean.valueOf(false));
		PreferenceUtil.getInstance(board).put("CHARGE_BILL", Boolean.valueOf(false));
		// The order screens read this before selling a stored-value card.
		PreferenceUtil.getInstance(board).put("auth_charge", Boolean.valueOf(false));
		for(SellerAppLaunchActionDTO action : (ArrayList<SellerAppLaunchActionDTO>)apps){
			String value = action.getLaunchAction();
			boolean resolvable;
			// A null or empty action can never resolve. Any other action is matched only against
			// activities that accept the default category.
			if(!StringUtil.isEmpty(value)){
				Intent intent = new Intent();
				intent.setAction(value);
				resolvable = board.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size()>0;
			}else{
				resolvable = false;
			}
			if(resolvable){
				available.add(action);
			}
			// The flags are set whether or not the action resolved. For example, a GIFT_MANAGE
			// action with no installed activity is dropped from the grid but still sets gift_auth
			// to true.
			if("android.intent.action.GIFT_MANAGE".equals(value)){
				PreferenceUtil.getInstance(board).put("gift_auth", Boolean.valueOf(true));
			}
			if("android.intent.action.ADD_GOODS".equals(value)){
				PreferenceUtil.getInstance(board).put("add_goods", Boolean.valueOf(true));
			}
			if("android.intent.action.INPUT_NUMBER".equals(value)){
				PreferenceUtil.getInstance(board).put("TODAY_CASH", Boolean.valueOf(true));
			}
			if("android.intent.action.MALL_BILL".equals(value)){
				PreferenceUtil.getInstance(board).put("MALL_BILL", Boolean.valueOf(true));
			}
			if("android.intent.action.CHARGE".equals(value)){
				PreferenceUtil.getInstance(board).put("CHARGE_BILL", Boolean.valueOf(true));
				// A CHARGE action turns on two flags at once.
				PreferenceUtil.getInstance(board).put("auth_charge", Boolean.valueOf(true));
			}
		}
		return available;
	}

	
	private void loadCachedActions(){
		
		
		HashMap<Long,ArrayList<SellerAppLaunchActionDTO>> cachedData = null;
		String cacheKey = SellerAppLaunchActionDTO.class.getName();
		Log.d("ActivityRegist", "value: " + cacheKey);
		// The cache is keyed by the class name and maps a refresh time in milliseconds to a
		// serialized action list.
		Map<Long,byte[]> cached= objectCache.getCache(cacheKey);
		
		if(cached!=null){
			Set<Long> keys = cached.keySet();
			for (Long long1 : keys) {
				byte[] bytes = cached.get(long1);
				// A new map is created on every pass, so cachedData ends up holding only the last
				// entry iterated.
				cachedData = new  HashMap<Long,ArrayList<SellerAppLaunchActionDTO>>();
				cachedData.put(long1,(ArrayList<SellerAppLaunchActionDTO>)cacheHelper.deserialize(bytes));
			}
		}
		
		if(cachedData!=null){
			long now = System.currentTimeMillis();
			long lastRefreshTime = 0;
			ArrayList<SellerAppLaunchActionDTO> allActions = new ArrayList<SellerAppLaunchActionDTO>();
			Iterator<Map.Entry<Long, ArrayList<SellerAppLaunchActionDTO>>>itr = cachedData.entrySet().iterator();
			while(itr.hasNext()){
				Map.Entry<Long, ArrayList<SellerAppLaunchActionDTO>> entry =itr.next();
				lastRefreshTime = entry.getKey();
				allActions = entry.getValue();
			}
			
			// while online the cached actions are used for ten minutes
			boolean connected = NetworkUtil.isNetworkAvailable(this);
			if(connected == true){
				// Ten minutes is 600000 ms. For example, a list cached 9 minutes ago is shown as
				// it is, while one cached exactly 10 minutes ago is fetched again. An empty cached
				// list is fetched again at any age.
				if(now-lastRefreshTime>=10*60*1000){
					requestActions();
				}else{
					if(allActions==null||allActions.size()==0){
						requestActions();
					}else{
						this.launchActions = allActions;
						showLaunchGrid(allActions);
					}
				}
			}else{
				// When offline with an empty cache, nothing is shown and no loading dialog
				// appears, so the pager stays empty.
				if(allActions==null||allActions.size()==0){
				}else{
					this.launchActions = allActions;
					showLaunchGrid(allActions);
				}
			}
		}else{
			requestActions();
		}
	}
	
	
	private void refreshHeader(){
		// The customer is read from the cache on every call, including in onResume, so the header
		// follows any change to the cache.
		CustomerDTO customer = (CustomerDTO)cacheHelper.get(CustomerDTO.class, objectCache);
		if(customer.getStore()!=null){
			String storeName =customer.getStore().getName();
			// An empty store name falls back to the seller's display name. If both are empty, the
			// old text stays.
			if(StringUtil.isEmpty(storeName)){
				SellerDTO sellerDTO = customer.getSeller();
				if(sellerDTO!=null){
					storeName = sellerDTO.getDisplayName();
					if(!StringUtil.isEmpty(storeName)){
						storeNameView.setText(storeName);
					}
				}
			}else{
				if(!StringUtil.isEmpty(storeName)){
					storeNameView.setText(storeName);
				}
			}
		
		// The operator label is updated only inside the store check, so a customer without a store
		// leaves it as it was.
		String name =customer.getRealName();
		if(!StringUtil.isEmpty(name)){
			operatorView.setText("操作员 : "+name);
		}else{
			operatorView.setText("");
		}
		}
	}
	
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) { 
	        if(keyCode == KeyEvent.KEYCODE_BACK){
	        	// Back only asks for confirmation, and FinishOnClickListener handles the exit.
	        	new AlertDialog.Builder(this).setMessage("是否退出?").setPositiveButton("退出", new FinishOnClickListener(this)).setNegativeButton("取消",null).create().show();
	        }
	        // Returning true for every key marks all key presses as handled and never passes them
	        // to the superclass.
	        return true; 
	    }
	
	private void requestActions(){
		loadingDialog.show();
		// The loading dialog shown here is left for the handler's message 24 to deal with.
		goodsService.refreshAll(handler.obtainMessage(24));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When data is null, only the scan branch is skipped. The check for request 72 below still
		// runs.
		if(data!=null){
			String url = data.getStringExtra("data");
			int type =  data.getIntExtra("type", -1);
			// Request code 20 comes from scannOnClick. Type 3 opens the "data" URL through a
			// dialog, and any other type parses "result" as prefix:value.
			if (resultCode == RESULT_OK && requestCode == 20) {
				String code = data.getStringExtra("result");
				if(type==3){//URL
					loadingHelper.showRichMessageDialog("发现连接", Html.fromHtml("发现链接,是否使用浏览器打开 <a href='#'>"+url+"</a> 的地址"), "确定", "取消",  new UrlOpenDialogListener(this,url));
				}else{
					if(!StringUtil.isEmpty(code)){
						String cmds[] = code.split(":");
						// For example, "qrcodelogin:abc" splits into two parts and opens
						// ActivityConfirmLogin with the code "abc", while "No.:123" syncs by the
						// string "123". "a:b:c" has three parts and "qrcodelogin:" has one,
						// because split drops trailing empty parts, so both show the unknown-code
						// toast.
						if(cmds!=null&&cmds.length==2){
								if(cmds[0].equals("qrcodelogin")){
									String qrcode =cmds[1];
										if(!StringUtil.isEmpty(qrcode)){
												Intent confirmLoginIntent = new Intent(DashBoard.this,ActivityConfirmLogin.class);
												confirmLoginIntent.putExtra("code", qrcode);
												startActivity(confirmLoginIntent);
										}
								}else if(cmds[0].equals("No.")){
									String tradeNo =cmds[1];
									if(loadingDialog!=null&&!loadingDialog.isShowing()){
										loadingDialog.show();
									}
									goodsService.syncByString(handler.obtainMessage(43),tradeNo);
								}else{
									Toast.makeText(DashBoard.this, "该二维码不支持快速登录功能", Toast.LENGTH_SHORT).show();
								
								}
						}else{
							Toast.makeText(DashBoard.this, "未知二维码，抱歉无法处理", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(DashBoard.this, "扫描出错", Toast.LENGTH_SHORT).show();
					}
				}
				
				
			}
		}
		// Request code 72 comes from the grid taps, and result code 73 is sent back by the
		// launched activity. The gift_auth flag stored by filterAvailableActions decides what
		// happens next.
		if (requestCode == 72 && resultCode == 73) {
			PreferenceUtil pu = PreferenceUtil.getInstance(DashBoard.this);
			boolean authed =pu.getBoolean("gift_auth", false);
			if(authed) 
				startActivity(new Intent(DashBoard.this, ActivityGiftManage.class));
				else
					loadingHelper.showReceiveSuccessDialog("抱歉", "您没有此权限创建礼品券", "确定", null, new DismissDialogListener(this));
		}
	}
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_arrow:
			   viewPager.setCurrentItem(viewPager.getCurrentItem()-1);							
			break;
		case R.id.right_arrow:
			   viewPager.setCurrentItem(viewPager.getCurrentItem()+1);								
			break;	
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
         LaunchActionAdapter adapter =(LaunchActionAdapter)adapterView.getAdapter();
         int currentPage = adapter.getCurrentPage();
         // For example, position 2 on page 1 maps to index 8 in launchActions.
         int realPosition  = currentPage*6+position;
         SellerAppLaunchActionDTO itemDTO = (SellerAppLaunchActionDTO)adapterView.getAdapter().getItem(position); 
         Intent launchIntent = new Intent(((SellerAppLaunchActionDTO)this.launchActions.get(realPosition)).getLaunchAction()); 
         // Only ANALYSIS and HELP actions get the item's web page URL as the "url" extra.
         if("android.intent.action.ANALYSIS".equals(itemDTO.getLaunchAction())){
        	 launchIntent.putExtra("url",itemDTO.getWebPageUrl());
         }else if("android.intent.action.HELP".equals(itemDTO.getLaunchAction())){
        	 launchIntent.putExtra("url",itemDTO.getWebPageUrl());
         }
         // Starting with request code 72 makes the result go through the gift permission check in
         // onActivityResult.
         this.startActivityForResult(launchIntent, 72);
		
	}
	
	 @Override
	protected void onResume() {
		super.onResume();
		// The header is refreshed on every resume, in addition to onCreate, so returning from
		// other screens shows the current cached customer.
		refreshHeader();		
	}

	public void scannOnClick(View v) {
		Intent scanIntent = new Intent(this, CaptureActivity.class);
		scanIntent.setAction("qrlogin");
		scanIntent.putExtra("title", "请扫描网页中的快速登录二维码");
		// Request code 20 sends the scan result to the QR handling in onActivityResult.
		startActivityForResult(scanIntent, 20);
	}

	public void settingOnClick(View v) {
		startActivity(new Intent(this, ActivitySetting.class));
	}

}
