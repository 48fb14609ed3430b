/*
 * Shows the string passed in the "id" extra as a QR code and as a CODE_128 barcode on two
 * ViewPager pages, titled by the "title" extra. onCreate encodes both images at nearly the screen
 * width, wraps each in an inflated image view, builds one indicator dot per page and attaches the
 * pager. onPageSelected keeps the highlighted dot in step with the visible page.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvato.CustomUtil.util.QRcode.QrCodeEncoder;
import com.pelvato.Seller.R;
import com.pelvato.Seller.Adapters.ViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class CodeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private List pageViews;
	private ImageView[] dots;
	private LinearLayout dotContainer;
	private ViewPageAdapter pageAdapter;
	private LayoutInflater inflater;
	private String codeContent;
	private String codeTitle;

	/**
	 * 创建显示二维码的View
	 * @param image
	 * @return
	 */
	private View createImageView(final Bitmap image) {
		// Inflated with no parent, so the pager adapter decides the layout.
		ImageView dialog = (ImageView) inflater
				.inflate(R.layout.dialog_showimage,null);
		dialog.setImageBitmap(image);
		return dialog;
	}

	/**
	 * 初始化下方点
	 */
	private void initDots() {

		// Sized from pageViews, so pageViews must be filled before this runs; here it holds two
		// dots.
		dots = new ImageView[pageViews.size()];
		//非常关键，设置dots长度
		
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView view = new ImageView(this);
			//设置点图标的宽、高
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
			params.setMargins(7, 0, 7, 0);
			view.setLayoutParams(params);
			dots[i] = view;//将ImageView存入数组，之后用来更换图片。
			//控制用代码更改图片
			if (i == 0) {
				/**
				 * 由于默认情况下显示第一页，所以默认第一个点为当前点，其他并点
				 */
				dots[i].setBackgroundResource(R.drawable.hom_points02);
			} else {
				dots[i].setBackgroundResource(R.drawable.hom_points01);
				}
			dotContainer.addView(dots[i]);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_code;
	}

	/**
	 * This screen sends no messages, so nothing is handled.
	 */
	@Override
	public final void handleMessage(Message message) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backView.setVisibility(View.VISIBLE);
		this.inflater = LayoutInflater.from(this);
		Intent intent = this.getIntent();
		// Both images encode this value.
		this.codeContent = intent.getStringExtra("id");
		this.codeTitle = intent.getStringExtra("title");
		titleView.setText(codeTitle);
		pager = (ViewPager) this.findViewById(R.id.pgCode);
		dotContainer = (LinearLayout) findViewById(R.id.codePointContainer);
		
		ArrayList<View> views = new ArrayList<View>();

		QrCodeEncoder qrEncoder = new QrCodeEncoder();
		
		DisplayMetrics metric = new DisplayMetrics();  
		this.getWindowManager().getDefaultDisplay().getMetrics(metric);  
		int width = metric.widthPixels;     // 屏幕宽度（像素）
		// Leaves 20 pixels of the screen width free; for example 720 gives 700.
		int rate= width-20;
		View qrImageView = createImageView(qrEncoder.encode(this,codeContent, rate));
		views.add(qrImageView);
		
		// Barcode height is rate times 0.42857143, truncated; a rate of 700 gives 300.
		View barImageView = createImageView(QrCodeEncoder.encodeBarcode(codeContent, com.google.zxing.BarcodeFormat.CODE_128,rate,(int)(rate*0.42857143f)));
		views.add(barImageView);
		pageViews = views;
		
		//生成点
		initDots();
		
		pageAdapter = new ViewPageAdapter(pageViews);
		pager.setAdapter(pageAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The chosen dot gets hom_points02 and every other dot hom_points01.
		for (int i = 0; i < dots.length; i++) {
			dots[index].setBackgroundResource(R.drawable.hom_points02);
			if (index != i) {
				dots[i].setBackgroundResource(R.drawable.hom_points01);
			}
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
