/*
 * Shows the seller's order entry points as pages of two-column grids in a ViewPager, six entries
 * per page, with previous/next arrows and a settings button. onCreate reads the cached CustomerDTO
 * to show the store name, shows a loading dialog and runs LaunchActionLoadTask.
 * filterAvailableActions keeps only the actions for which ContextUtil.isActionAvailable returns
 * true. initPages builds the grids, and bindItem labels each cell with the launch name. A tap
 * starts an implicit intent whose action is the entry's launch action string, with the entry's
 * name as title. pageCount, set by initPages, drives the arrows in onPageSelected.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.SellerAppLaunchActionDTO;
import com.pelvato.CustomUtil.util.ContextUtil;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.Adapters.DashBoardPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderDashBoard extends BaseActivity implements OnPageChangeListener,OnItemClickListener,GridItemCallback{
	
	ViewPager viewPager;
	ImageView prevButton,nextButton;
	/**
	 * Set to this activity at the start of onCreate. initPages, onClick and the helpers created in
	 * onCreate depend on it being set first.
	 */
	Context context;
	int pageCount;
	
	DashBoardPageAdapter pageAdapter;
	
	private CustomerDTO customer;
	
	private LocalDataStore dataCache;
	/**
	 * Must hold the same entries in the same order as the list passed to initPages, because
	 * onItemClick indexes into it by page*6+position.
	 */
	ArrayList launchActions;
	private TextView storeNameView;
	
	
	Dialog loadingDialog;
	private DialogHelper dialogBuilder;
	
	private SerializableCache dataManager;
	
	private TextView settingButton;
	
	@Override
	public final int getLayoutId() {
		return R.layout.pager_order_main;
	}
	
	/**
	 * Returns items [pageIndex*6, pageIndex*6+6) clipped to the list size. Unlike the goods
	 * version there is no null check, so actions must not be null. With 13 actions, page 2 holds
	 * only index 12.
	 */
	static ArrayList getPage(ArrayList actions,int pageIndex){
		ArrayList page = new ArrayList();
		int start = pageIndex*6;
		int end = start+6;
		
		for(int i=start;i<actions.size() && i<end;i++)page.add(actions.get(i));	
		return page;
	}
	
	//只保留本机能处理的入口
	static ArrayList filterAvailableActions(ActivityOrderDashBoard board,ArrayList actions){
		ArrayList available = new ArrayList();
		// Order is kept, and the input is read as SellerAppLaunchActionDTO objects without a type
		// check.
		for(SellerAppLaunchActionDTO action : (ArrayList<SellerAppLaunchActionDTO>)actions){
			if(ContextUtil.isActionAvailable(board, action.getLaunchAction()))available.add(action);
		}
		return available;
	}
	
	//每页6个入口,两列
	static void initPages(ActivityOrderDashBoard board,ArrayList actions){
		board.pageAdapter = new DashBoardPageAdapter(board.context);
		// For example, 13 actions give ceil(2.17) = 3 pages. An empty list gives 0 pages, and the
		// pager gets an adapter with no views.
		board.pageCount = (int)Math.ceil(actions.size()/6.0f);
		List pages = new ArrayList();
		for(int i=0;i<board.pageCount;i++){
			View page = View.inflate(board.context, R.layout.grid_order_page, null);
			GridView gridView = (GridView)page.findViewById(R.id.gridview);
			ItemAdapter itemAdapter = new ItemAdapter(board.context, getPage(actions,i), R.layout.item_launch_action, board);
			itemAdapter.setPageIndex(i);
			gridView.setAdapter(itemAdapter);
			gridView.setCacheColorHint(0);
			gridView.setSelector(R.drawable.grid_selector);
			gridView.setNumColumns(2);
			gridView.setColumnWidth(board.getWindowManager().getDefaultDisplay().getWidth()/2);
			pages.add(page);
			gridView.setOnItemClickListener(board);
		}
		board.pageAdapter.setViews(pages);
		board.viewPager.setAdapter(board.pageAdapter);
		// As in the goods dashboard, only "next" is shown for several pages; onPageSelected takes
		// over once the page changes.
		if(board.pageCount>1){
			board.nextButton.setVisibility(View.VISIBLE);
		}
		else if(board.pageCount==1){
			board.prevButton.setVisibility(View.GONE);
			board.nextButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public final void bindItem(GridItemHolder holder, Object dataObject,int index) {
		if(dataObject!=null){
			SellerAppLaunchActionDTO action = (SellerAppLaunchActionDTO)dataObject;
			holder.setText(R.id.launch_name, action.getLaunchName());
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.prevbutton:
				viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
				break;
			
			case R.id.nextbutton:
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				break;
				
			case R.id.setting_btn:
				// ActivityOrderSetting.start takes the activity context stored in onCreate.
				ActivityOrderSetting.start(context);
				break;
		}


	
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = ActivityOrderDashBoard.this;
		titleView.setText("下单");
		dialogBuilder = new DialogHelper(context);
		dataManager = SerializableCache.getInstance();
		dataCache = new LocalDataStore(context);
		// Reads the customer from the serializable cache backed by LocalDataStore. The result may
		// be null, which the store-name check below allows for.
		customer = (CustomerDTO)dataManager.get(CustomerDTO.class, dataCache);
		loadingDialog = dialogBuilder.createProgressDialog("正加载权限!");
		storeNameView = (TextView)findViewById(R.id.storename);
		settingButton = (TextView)findViewById(R.id.setting_btn);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		prevButton = (ImageView)findViewById(R.id.prevbutton);
		nextButton = (ImageView)findViewById(R.id.nextbutton);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setText("设置");
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
		settingButton.setOnClickListener(this);
		// The store name is shown only when the customer, its store and the name are all present;
		// otherwise the view keeps its layout text.
		if(customer!=null && customer.getStore()!=null && customer.getStore().getName()!=null)storeNameView.setText(customer.getStore().getName());
		// The dialog is shown before the task starts, so it covers the load of the launch actions.
		loadingDialog.show();
		runTask(new LaunchActionLoadTask(this));
	}
	
	/**
	 * Does nothing with a new intent, so the screen keeps what onCreate built.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ItemAdapter itemAdapter = (ItemAdapter)parent.getAdapter();
		int index = itemAdapter.getPageIndex();
		// Page 2, position 1 gives index 2*6+1 = 13, the same entry getPage put at that cell.
		index*=6;
		index+=position;
		SellerAppLaunchActionDTO action = (SellerAppLaunchActionDTO)parent.getAdapter().getItem(position);
		// The intent action comes from launchActions at the computed index, while the title below
		// comes from the adapter's item. Both are the same entry only when launchActions is the
		// list that was paged.
		Intent intent = new Intent(((SellerAppLaunchActionDTO)launchActions.get(index)).getLaunchAction());
		if("android.intent.action.CREATE_ORDER".equals(action.getLaunchAction()) || "android.intent.action.ADD_ORDER".equals(action.getLaunchAction())|| "android.intent.action.CHARGE".equals(action.getLaunchAction())||"android.intent.action.REVOKE_ORDER".equals(action.getLaunchAction())){
			
		}
		intent.putExtra("intent_title",action.getLaunchName());
		// This is a plain startActivity, so no result comes back to this screen.
		startActivity(intent);
		
	}


	@Override
	public void onPageScrollStateChanged(int state) {
		
	}


	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}


	@Override
	public void onPageSelected(int position) {
		// Exactly two pages: show only the arrow that leads to the other page.
		if(pageCount==2){ 
			if(position==0){
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			}
			else if(position==1){
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			}
		}else if(pageCount>2){
			if(position==0){
				prevButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			}
			else if(position==pageCount-1){
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.GONE);
			}
			else {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			}
		}
		
	}



}
