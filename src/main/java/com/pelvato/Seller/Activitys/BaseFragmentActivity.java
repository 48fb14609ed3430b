/*
 * Same header bar, analytics hooks and back handling as the plain base activity, but built on
 * FragmentActivity with the fixed mainfragment layout. onCreate requests the custom title, sets
 * the layout, installs the header, builds messageHandler and finds the header views. Back view
 * clicks and the hardware back key both finish the activity.
 */
package com.pelvato.Seller.Activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvato.Seller.R;

/**
 * BaseFragmentActivity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {

	/********************************* Activity共用的控件 ************************************************************************/
	protected TextView backView;//返回
	protected TextView actionView;//左标
	protected TextView rightView;//右标
	protected ImageView leftIcon;//左栏图标
	protected ImageView rightIcon;//右栏图标
	protected TextView titleView;//标题
	protected TextView subtitleView;//副标题
	protected ProgressBar progressBar;//进度条
	protected Button actionButton;
	protected BaseFragmentActivityHandler messageHandler;// Handler 处理控件
	/**
	 * Package-private here, so only classes in this package can use it.
	 */
	View.OnKeyListener keyListener=new BaseFragmentActivityEnterKeyListener(this);
	
	
	/**
	 * 子类初始化界面控件
	 */
	public abstract void initView();
	
	/**
	 * Activity创建的方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and set with setFeatureInt
		// after it.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainfragment);
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		// Registers this activity with the analytics agent, which the pause and resume hooks then
		// report to.
		com.analytics.agent.AnalyticsAgent.register(this); // 手机统计功能的注册功能
		
		messageHandler=new BaseFragmentActivityHandler(this);
			
		titleView = (TextView) findViewById(R.id.header_title);
		subtitleView=(TextView) findViewById(R.id.header_subtitle);
		backView = (TextView) findViewById(R.id.header_back);
		actionView = (TextView) findViewById(R.id.header_action);
		rightView = (TextView) findViewById(R.id.header_right);
		actionButton = (Button) findViewById(R.id.header_actionbutton);
		progressBar = (ProgressBar) findViewById(R.id.header_progress);
		leftIcon = (ImageView) findViewById(R.id.header_lefticon);
		rightIcon = (ImageView) findViewById(R.id.header_righticon);

		backView.setOnClickListener(this);
		rightView.setOnClickListener(this);
	}

	/**
	 * 控件点击的方法 子类按条件调用
	 * 
	 * @param view
	 */
	@Override
	public void onClick(View view) {
		// Only the back view is handled; other ids fall through to subclass overrides.
		switch (view.getId()) {
		case R.id.header_back:// 点击后退
			this.finish();
			return;
		}
		

	}
	
	/**
	 * Activity 停用的方法
	 */
	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}

	/**
	 * Activity 激活的方法
	 */
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}
	
	/**
	 * 实现返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret=false;
		switch (keyCode) {
		// KEYCODE_BACK is consumed by clicking the back view, which finishes the activity.
		case 4:
			this.backView.performClick(); // 触发返回键对应控件的点击事件
			ret=true;
			break;
		}
		return ret;
	}

}
