/*
 * Lets the user pan and pinch-zoom a picture under a fixed crop frame and returns the cropped area
 * as a file. onCreate wires the touch and confirm listeners and leaves loading to
 * ActivityLayoutListener, which fills sourceBitmap and clipView. onTouch edits imageMatrix
 * starting from a copy saved at the start of each gesture. onClick snapshots the window, cuts out
 * the frame's rectangle and reports the file path through the activity result.
 */
package com.pelvato.Seller.Util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvato.CustomUtil.util.DensityUtil;
import com.pelvato.CustomUtil.views.ScanFrameView;
import com.pelvato.Seller.Activitys.BaseActivity;
import com.pelvato.Seller.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipPictureActivity extends BaseActivity implements
		View.OnTouchListener, View.OnClickListener {
	ImageView clipImageView;
	Bitmap sourceBitmap;
	ScanFrameView clipView;
	/**
	 * Shared with ClipLayoutCallback, which sets the initial fit; touch gestures then build on it.
	 */
	Matrix imageMatrix = new Matrix();   
	private Matrix savedMatrix = new Matrix();
	/**
	 * 0 is idle, 1 is a one-finger drag and 2 is a two-finger zoom.
	 */
	private int touchMode = 0;
	private PointF startPoint = new PointF();  
	private PointF midPoint = new PointF();  
	private float oldDistance = 1f;
	private TextView confirmButton;
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// 对 ImageView 进行点击事件处理
		ImageView imageView = (ImageView) view;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {	// 处理单点、多点触摸
		case MotionEvent.ACTION_DOWN:	// 单点触摸按下动作
			// Each move restarts from this saved matrix plus the total offset since touch-down, so
			// deltas don't add up per event; e.g. down at (100,200) and a move to (130,180) gives
			// a shift of (30,-20).
			savedMatrix.set(imageMatrix);
			startPoint.set(event.getX(), event.getY());	// 记录触摸点坐标	
			touchMode = 1;	// 设置触摸模式
			break;
		case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸按下动作
			oldDistance = spacing(event);	// 记录触摸点间距
			// Pinches with the fingers closer than 10px are ignored, which keeps the later ratio
			// from dividing by a tiny distance.
			if (oldDistance > 10f) {
				savedMatrix.set(imageMatrix);	
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2); // 记录触摸点中心坐标
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:	// 单点触摸离开动作
		case MotionEvent.ACTION_POINTER_UP: // 多点触摸离开动作
			// Lifting any finger ends the gesture; a finger that stays down moves nothing until a
			// new touch-down.
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE: // 触摸点移动动作
			if (touchMode == 1) {	// 单指触屏
				// 进行图片平移
				imageMatrix.set(savedMatrix);
				imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			}
			else if (touchMode == 2) {	// 双指触屏
				// 进行图片缩放
				float newDistance = spacing(event);
				// The scale is relative to the spread at the start of the zoom and is applied
				// about the starting midpoint; e.g. 200px growing to 300px gives 1.5.
				if (newDistance > 10f) {
					imageMatrix.set(savedMatrix);
					// 设置缩放比例
					float scale = newDistance / oldDistance;
					// 设置缩放中心（缩放中心如果不设置，缺省值是（0，0）点）
					imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y); 
				}
			}
			break;
		default:
			break;
		}
		// 完成 A、对 Matrix 矩阵的赋值，B、矩阵的平移、缩放操作
		imageView.setImageMatrix(imageMatrix);
		// Consuming the event keeps the following move and up events coming to this listener.
		return true;
	} 

	/**
	 * Needs two pointers. Zoom mode is set only after a second pointer goes down and is cleared
	 * when a finger lifts.
	 */
	private static float spacing(MotionEvent event) {
		// 计算触摸点间距
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Returns false if anything throws while writing; PNG ignores the quality value of 100.
	 */
	private static boolean saveBitmap(File file, Bitmap bitmap) {
		try {
			// 保存bitmap位图文件
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override protected void onPause() {
		super.onPause();
	}
	
	@Override protected void onDestroy() {
		super.onDestroy();
		// sourceBitmap stays null if the activity ends before the layout listener has run.
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.activity_add_goods_clip;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("图片编辑");
		clipImageView = (ImageView) findViewById(R.id.iv_clip);
		clipImageView.setOnTouchListener(this);
		clipMode = this.getIntent().getIntExtra("add_goods_clip", -1);
		clipRatio = this.getIntent().getDoubleExtra("add_goods_clipRatio", -1);
		
		// Loading waits for layout so that the image view's top offset and the frame's size are
		// known.
		clipImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));
		
		confirmButton = (TextView) findViewById(R.id.button_confirm);
		confirmButton.setText("完成");
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(this);
	}

	int clipMode;
	double clipRatio;
	@Override
	public final void handleMessage(Message message) {

	}

	@Override protected void onResume() {	super.onResume();	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {	return super.onKeyDown(keyCode, event);	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		switch (i) {
			case R.id.button_confirm:
		try {
			// 剪切
			File sdCardDir = new File(Environment.getExternalStorageDirectory(),
					"/YuepuDownLoad");
			Intent intent = new Intent();
			if (!sdCardDir.exists()) {
				sdCardDir.mkdirs();
			}
			String filename = System.currentTimeMillis() + ".jpg";
			File file = new File(sdCardDir, filename);
			if (!file.exists()) {
				file.createNewFile();
			}
			View view = getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache();
			Rect rect = new Rect();
			
			this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			// 状态栏的高度rect.top
			int statusBarHeight = rect.top;
			// Maps the frame's top into window coordinates by adding the status bar height plus
			// 50dp; e.g. a 72px bar at density 3 gives 72+150 = 222px.
			int topOffset = statusBarHeight + DensityUtil.dip2px(this, 50);
			Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), clipView.getOuterLeft(), clipView.getOuterTop() + topOffset, clipView.getInnerWidth(), clipView.getInnerHeight());
			view.destroyDrawingCache();
			
			// Success returns RESULT_OK with the file path under result_path. A failed write, or
			// an IOException while creating the file, returns code 71.
			if (saveBitmap(file, bitmap)) {	// 判断图片是否保存成功
				intent.putExtra("result_path", file.getAbsolutePath());
				setResult(RESULT_OK, intent);
			}
			else {
				setResult(71);
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			this.finish();
		} catch (IOException e) {
			e.printStackTrace();
			setResult(71);
			this.finish();
		}
				break;

			default:
				break;
		}
	}
}
