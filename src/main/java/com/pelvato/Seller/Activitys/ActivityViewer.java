/*
 * Full-screen pager over image URLs passed in the intent extra "urls", opened at the URL given as
 * "position". onCreate builds the adapter and, only when a position is given, selects that page,
 * sets the title and adds one dot per URL when there are at least two. onPageSelected then keeps
 * the title and dots in step with swipes.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.views.dragImage.HackyViewPager;
import com.pelvato.Seller.Adapters.ViewerAdapter;
import com.pelvato.Seller.R;

import java.util.ArrayList;

/**
 * 在大图模式上滑动的全局大图的辅助类。
 */
public class ActivityViewer  extends BaseActivity implements ViewPager.OnPageChangeListener{

	@Override
	public final int getLayoutId() {
		return R.layout.activity_viewer;
	}
	
	
	private HackyViewPager viewPager;
	
	private ViewerAdapter adapter;
	
	/** 显示圆点 */
	private ImageView[] dots;
	private LinearLayout dotsLayout;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backView.setVisibility(View.VISIBLE);
		viewPager = (HackyViewPager) findViewById(R.id.image_ViewGroup);
		
		dotsLayout = (LinearLayout) findViewById(R.id.dots_ll);
		
		Intent i = this.getIntent();
		ArrayList<String> urls = i.getStringArrayListExtra("urls");
		// Not an index: the extra holds one of the URLs, and its index in the list picks the start
		// page.
		String clickedPosition = i.getStringExtra("position");
		adapter = new ViewerAdapter( this,urls);
		viewPager.setAdapter(adapter);
		if(!StringUtil.isEmpty(clickedPosition)){
		int position = urls.indexOf(clickedPosition);
		viewPager.setCurrentItem(position);
		int dotsLength = urls.size();
		// One dot per URL, 15 by 15 px with 7 px side margins; the current one uses pl_off, the
		// rest normal_pg.
		if(dotsLength > 1){
			dots = new ImageView[dotsLength];
			for (int j = 0; j < dotsLength; j++) {
				ImageView imageView = new ImageView(this);				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);	
				params.setMargins(7, 0, 7, 0);	
				imageView.setLayoutParams(params);				
				dots[j] = imageView;
				if(j==position){	
					dots[j].setBackgroundResource(R.drawable.pl_off);	
					}else{	
					dots[j].setBackgroundResource(R.drawable.normal_pg);
					}	
				dotsLayout.addView(dots[j]);
				}	
		}
		// E.g. starting on the third of five URLs, position 2, shows "当前第3张, 共5张".
		this.titleView.setText("当前第"+(position+1)+"张"+", 共"+urls.size()+"张");
		}
		viewPager.setOnPageChangeListener(this);
	}


	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}


	@Override
	public void onPageSelected(int position) {
		// dots stays null with a single URL or no start position, and then swipes leave the title
		// unchanged.
		if(dots!=null){
			this.titleView.setText("当前第"+(position+1)+"张"+", 共"+dots.length+"张");
			for (int i = 0; i < dots.length; i++) {	
				dots[position].setBackgroundResource(R.drawable.pl_off);
				if (position!=i) {	
					dots[i].setBackgroundResource(R.drawable.normal_pg);
				}
		      }	
		}
	}


	@Override
	public final void handleMessage(Message msg) {

	}
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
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

	@Override
	protected void onStop() {
		
		super.onStop();
	}

	
}
