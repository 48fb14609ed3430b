/*
 * Runs a two-page cashback screen, wallet first and account second, under a row of tab labels with
 * a sliding indicator line. onCreate collects the tabs, sizes the indicator from the screen width,
 * builds both pages and connects the adapter and page listener, which share currentIndex,
 * tabWidth, tabViews and cursorImage with this class. The header action opens ActivityCashRecord,
 * and handleMessage handles no messages.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvato.Seller.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityCashHome extends BaseActivity{
	/**
	 * Taken from the "phone" intent extra and passed only to the wallet page.
	 */
	private String phone  = null;  //带进来的电话号码 搜索框显示
	private ArrayList pages; //账户和钱包页面的容器
	List tabViews;
	private CashbackDialog walletPage;//钱包页面
	private CashReturnController accountPage; //账户页面
	int currentIndex = 0; //当前选择按钮
	int tabWidth = 0; //按钮宽度
	ViewPager viewPager; //账户||钱包切换页
	ImageView cursorImage; //指示线视图

	@Override
	public final int getLayoutId() {
		return R.layout.activity_cash_home;
	}

	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.header_action:
			this.startActivity(new Intent(this,ActivityCashRecord.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("会员返现");
		actionView.setText("返现记录");
		phone = getIntent().getStringExtra("phone");
		actionView.setVisibility(View.VISIBLE);
		actionView.setOnClickListener(this);
		tabViews = new ArrayList();
		initTabs();//需在tabViews初始化后调用

		cursorImage = (ImageView)findViewById(R.id.cursor);
		//获得手机屏幕宽度，设置指示线宽度
		tabWidth = getWindowManager().getDefaultDisplay().getWidth() / tabViews.size();
		ViewGroup.LayoutParams lp = cursorImage.getLayoutParams();
		// Takes off the tab count minus one, so with 2 tabs the line is 540 - 2 + 1 = 539 px wide.
		lp.width = tabWidth - tabViews.size()+1;
		cursorImage.setLayoutParams(lp);

		//创建账户和钱包页面
		accountPage = new CashReturnController(this);
		walletPage = new CashbackDialog(this,phone);

		pages = new ArrayList(); //钱包，账户
		// The order here, wallet then account, decides which tab index selects which page.
		pages.add(walletPage.rootView != null ? walletPage.rootView : null);
		pages.add(accountPage.view != null ? accountPage.view : null);

		viewPager = (ViewPager) findViewById(R.id.page_viewpager); //钱包，账户页切换
		viewPager.setAdapter(new ActivityCashHome$MyPagerAdapter(this, pages));
		viewPager.setOnPageChangeListener(new ActivityCashHome$MyOnPageChangeListener(this));
		((TextView)tabViews.get(0)).setTextColor(Color.rgb(255, 137, 49));//这个在MyOnpagechange监听中实现
		viewPager.setCurrentItem(0);
	}

	/**
	 * 钱包和账户按钮
	 */
	private void initTabs(){
		// Each child of the tabs layout is cast to TextView, so the layout must hold only
		// TextViews.
		LinearLayout tabLinearLayout = (LinearLayout) findViewById(R.id.tabs); //两个子按钮
		TextView tabView ;
		for(int i = 0; i<tabLinearLayout.getChildCount(); i++){
			tabView = (TextView) tabLinearLayout.getChildAt(i);
			// Each click listener is given its tab's index i.
			tabView.setOnClickListener(new CashHomeTabClickListener(this, i));
			tabViews.add(tabView);
		}
	}
}
