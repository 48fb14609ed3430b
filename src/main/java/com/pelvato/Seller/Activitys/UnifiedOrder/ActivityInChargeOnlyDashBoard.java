/*
 * Lists goods for sale as pages of two-column grids in a ViewPager, eight goods per page, with
 * previous/next arrows. onCreate shows a loading dialog and runs ChargeGoodsLoadTask. initPages
 * builds one GridView per page from a goods list. ItemAdapter calls back into bindItem to fill
 * each cell. A tap is mapped back to goodsList by pageIndex*8+position and opens either the
 * custom-amount screen or the payment screen for result 29. A RESULT_OK from either is copied into
 * this activity's result and the activity finishes. pageCount, written by initPages, drives the
 * arrow visibility in onPageSelected.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.pelvato.CustomUtil.util.ContextUtil;
import com.pelvato.CustomUtil.util.ImageDisplayer;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.adapter.GridItemCallback;
import com.pelvato.CustomUtil.util.adapter.GridItemHolder;
import com.pelvato.CustomUtil.util.adapter.ItemAdapter;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Activitys.ActivityOtherMoney;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.Adapters.DashBoardPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityInChargeOnlyDashBoard extends BaseActivity implements OnPageChangeListener,OnItemClickListener,GridItemCallback{
	
	ViewPager viewPager;
	ImageView prevButton,nextButton;
	private TextView tipText;//提示
	
	/**
	 * Set by initPages; onPageSelected uses it to decide which arrows to show.
	 */
	int pageCount;
	
	DashBoardPageAdapter pageAdapter;
	
	/**
	 * 0 picks the card layouts and image binding, any other value the plain name-and-price cells.
	 */
	int chargeType;//充值类型
	/**
	 * Filled lazily on the first bindItem call; index 0 is used as the screen width.
	 */
	int[] screenSize;
	
	
	/**
	 * Holds MallGoodsDTO objects, cast in onItemClick, in the same order as the list that was
	 * paged.
	 */
	ArrayList goodsList;//商品列表
	
	Dialog loadingDialog;
	
	DialogHelper messageDialog;
	
	private ImageDisplayer imageLoader;
	
	private String phoneNumber;//用户的手机号
	@Override
	public final int getLayoutId() {
		return R.layout.pager_charge_main;
	}
	
	
	/**
	 * Returns items [pageIndex*8, pageIndex*8+8) clipped to the list size, or null for a null
	 * list. With 19 items, page 2 gives start 16 and end 24, and the loop stops at index 18, so
	 * the page holds 3 items.
	 */
	static ArrayList getPage(ArrayList actions,int pageIndex){
		ArrayList page = null;
		
		if(actions!=null){
			int start = pageIndex*8;
			int end = start+8;
			page = new ArrayList();
			for(int i=start;i<actions.size() && i<end;i++)page.add(actions.get(i));
		}
		
		return page;
	}
	
	static void showTipDialog(ActivityInChargeOnlyDashBoard board,String message){
		// The confirm button is handled by a TipConfirmListener holding this board.
		board.messageDialog.showReceiveSuccessDialog("提示", message, "确定", null, new TipConfirmListener(board));
	}
	
	//每页8个商品,两列
	static void initPages(ActivityInChargeOnlyDashBoard board,ArrayList goods){
		board.pageAdapter = new DashBoardPageAdapter(board);
		// For example, 19 goods give ceil(2.375) = 3 pages. An empty list gives 0 pages and leaves
		// both arrows untouched.
		board.pageCount = (int)Math.ceil(goods.size()/8.0f);
		List pages = new ArrayList();
		for(int i=0;i<board.pageCount;i++){
			View page = View.inflate(board, board.chargeType==0 ? R.layout.grid_card_page : R.layout.grid_charge_page, null);
			GridView gridView = (GridView)page.findViewById(R.id.gridview);
			ItemAdapter itemAdapter;
			if(board.chargeType==0){
				itemAdapter = new ItemAdapter(board, getPage(goods,i), R.layout.item_card_goods, board);
			}
			else{
				itemAdapter = new ItemAdapter(board, getPage(goods,i), R.layout.item_charge_goods, board);
			}
			itemAdapter.setPageIndex(i);
			gridView.setAdapter(itemAdapter);
			gridView.setCacheColorHint(0);
			gridView.setSelector(R.drawable.grid_selector);
			gridView.setNumColumns(2);
			// Each column gets half the display width, to match the two columns set just above.
			gridView.setColumnWidth(board.getWindowManager().getDefaultDisplay().getWidth()/2);
			pages.add(page);
			gridView.setOnItemClickListener(board);
		}
		board.pageAdapter.setViews(pages);
		board.viewPager.setAdapter(board.pageAdapter);
		// With several pages only "next" is turned on here; "prev" is left as it is until
		// onPageSelected runs on a page change.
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
		// Items with id -1 stand for "other amount". They get a bordered box instead of a loaded
		// image, and setOtherAmount(true) on the holder.
		if(dataObject!=null){
			MallGoodsDTO goods = (MallGoodsDTO)dataObject;
			if(screenSize==null)screenSize = ContextUtil.getScreenSize(this);
			if(chargeType==0){//储值卡
				final RelativeLayout imageLayout = (RelativeLayout)holder.getView(R.id.imagelayout);
				if(goods.getId()!=-1){
					// The image loads asynchronously; the listener gets the layout and index so it
					// can place the result in that cell.
					imageLoader.loadImage(goods.getDefaultImageUrl(),new CardImageLoadListener(this,imageLayout,index));
					holder.setOtherAmount(false);
					holder.setText(R.id.goodprice, "售价 : "+StringUtil.formatPrice(goods.getSalePrice()));
				}
				else{//其他金额
					// For a 720-pixel-wide screen, w = 360-100 = 260 and h = (int)(260*0.7012987)
					// = 182.
					int w = screenSize[0]/2-100;
					int h = (int)(w*0.7012987f);
					LayoutParams params = new LayoutParams(w,h);
					// This centers the box in its parent cell.
					params.addRule(RelativeLayout.CENTER_IN_PARENT,1);
					imageLayout.setLayoutParams(params);
					imageLayout.setBackgroundResource(R.drawable.rounded_background_with_dark_border);
					holder.setOtherAmount(true);
				}
			}
			else{//直充
				holder.setText(R.id.goodsname, goods.getName());
				holder.setText(R.id.goodprice, "售价 : "+StringUtil.formatPrice(goods.getSalePrice()));
			}
			
			
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens started from onItemClick use request code 29, so a success from
		// either ends this screen and passes its extras to ActivityInChargeMain.
		if(requestCode==29){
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
			case R.id.header_right: 
				Intent intent = new Intent(this,ActivitySaleHistory.class);
				intent.putExtra("intent_title", "销售记录");
				startActivity(intent);
				break;
			case R.id.prevbutton:
				// ViewPager clamps the target index, so pressing past the first or last page keeps
				// the pager on the same page.
				viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
				break;
			case R.id.nextbutton:
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageDialog = new DialogHelper(this);
		Intent intent = getIntent();
		rightView.setText("销售记录");
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);
		phoneNumber = intent.getStringExtra("phone_number");
		titleView.setText("售卖储值卡");
		// The type is fixed to 0 here and not read from the intent's "type" extra, so the card
		// layouts and the "售卖储值卡" title are always used.
		chargeType = 0;
		
		if(chargeType==-1){//没有正确的chargetype
			Toast.makeText(this, "请选择充值方式", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			// The dialog is created and shown before the load task is started, so it is visible
			// while the goods load.
			loadingDialog = new DialogHelper(this).createProgressDialog("正在加载..");
			imageLoader = new ImageDisplayer(this,R.drawable.account_badge_default_picture,R.drawable.account_badge_default_picture,null);
			viewPager = (ViewPager)findViewById(R.id.viewpager);
			nextButton = (ImageView)findViewById(R.id.nextbutton);
			prevButton = (ImageView)findViewById(R.id.prevbutton);
			tipText = (TextView)findViewById(R.id.mytipitems);
			viewPager.setOnPageChangeListener(this);
			nextButton.setOnClickListener(this);
			prevButton.setOnClickListener(this);
			final int type = chargeType;
			if(!loadingDialog.isShowing())loadingDialog.show();
			// The task gets this activity and the charge type.
			runTask(new ChargeGoodsLoadTask(this,type));
			// The literal is not empty, so the tip text is always set and the hide branch is not
			// taken.
			if(!StringUtil.isEmpty("顾客购买相应的储值卡, 将出现在顾客“好铺APP”中, 可店内消费, 可转赠他人."))tipText.setText("顾客购买相应的储值卡, 将出现在顾客“好铺APP”中, 可店内消费, 可转赠他人.");
			else tipText.setVisibility(View.GONE);
		}

	}

	

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		ItemAdapter itemAdapter = (ItemAdapter)parent.getAdapter();
		int index = itemAdapter.getPageIndex();
		// Turns the page-local position into a goodsList index: page 1, position 3 gives 1*8+3 =
		// 11, matching getPage's eight-item slices.
		index*=8;
		index+=position;
		MallGoodsDTO goods = (MallGoodsDTO)goodsList.get(index);
		if(goods!=null){
			// The id -1 entry opens ActivityOtherMoney so the seller can enter an amount. Every
			// other entry goes straight to ActivityChargePay. Both intents carry the goods, type,
			// title and phone number.
			if(goods.getId()==-1){//其他金额
				Intent intent = new Intent(this,ActivityOtherMoney.class);
				intent.putExtra(MallGoodsDTO.class.getName(), goods);
				intent.putExtra("type", chargeType);
				intent.putExtra("intent_title", "售卖储值卡");
				intent.putExtra("phone_number", phoneNumber);
				startActivityForResult(intent,29);
			}
			else{
				Intent intent = new Intent(this,ActivityChargePay.class);
				intent.putExtra(MallGoodsDTO.class.getName(), goods);
				intent.putExtra("type", chargeType);
				intent.putExtra("intent_title", "售卖储值卡");
				intent.putExtra("phone_number", phoneNumber);
				startActivityForResult(intent,29);
				
			}
		}
		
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
