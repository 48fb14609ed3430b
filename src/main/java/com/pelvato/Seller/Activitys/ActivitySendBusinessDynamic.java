/*
 * Composes a business-area post from text and up to a grid of images, and asks for confirmation
 * before publishing. GoodsSynchronizationService is bound in onCreate and unbound in onDestroy, so
 * the binding lasts as long as the activity. Images come from the camera (request 33), which
 * writes into capturedPhoto, or from a picker (request 34), whose path list replaces the current
 * one. capturedPhoto's path is kept in the saved state so a capture survives the activity being
 * recreated while the camera is in front.
 */
package com.pelvato.Seller.Activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.business.contract.dto.BusinessAreaDTO;
import com.pelvato.CustomUtil.model.ValueHolder;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.YidianService.GoodsSynchronizationService;
import com.pelvato.Seller.YidianService.SyncBinder;
import com.pelvato.Seller.async.SellerServiceClient;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 发送商圈页面
 * */
public class ActivitySendBusinessDynamic extends BaseActivity {

	private TextView backButton, publishButton;
	private GridView imageGrid;
	private EditText contentInput;

	/**
	 * confirmDialog is assigned by showOptionDialog; loadingDialog is built in onCreate.
	 */
	Dialog loadingDialog, confirmDialog;
	DialogHelper dialogHelper;

	String content;

	/**
	 * The list given to BusinessImageAdapter at construction. Later changes pass it again through
	 * setPaths so the grid redraws.
	 */
	ArrayList<String> imagePaths;
	BusinessImageAdapter imageAdapter;

	CustomerDTO customer;
	BusinessAreaDTO businessArea;

	LocalDataStore queryHelper;

	private SellerServiceClient requestClient;

	/**
	 * The file the camera app is told to write into. It is non-null once openCamera runs, and
	 * onActivityResult checks it first.
	 */
	private File capturedPhoto = null;
	private boolean uploading = false;
	
	
	//服务相关
    private ServiceConnection serviceConnection;
    GoodsSynchronizationService syncService;
    SyncBinder syncCallback; 
    
	@Override
	public final int getLayoutId() {
		return R.layout.activity_send_business_dynamic;
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture target saved by onSaveInstanceState, so a result for request 33 can
		// still find the photo after recreation.
		if (savedInstanceState != null && savedInstanceState.getString("captured_photo") != null) {
			capturedPhoto = new File(savedInstanceState.getString("captured_photo"));
		}
		
		// 绑定服务
		Intent serviceIntent = new Intent(this, GoodsSynchronizationService.class);
        serviceConnection = new BusinessDynamicServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection object is kept
        // so onDestroy can unbind it.
        this.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        
		requestClient = new SellerServiceClient(this);
		queryHelper = new LocalDataStore(this);
		customer = (CustomerDTO) SerializableCache.getInstance().get(
				CustomerDTO.class, queryHelper);
		// Guarantees a non-null list before the adapter and the publish check use it.
		if (imagePaths == null || imagePaths.size() == 0) {
			imagePaths = new ArrayList<String>();
		}

		titleView.setText("发布商圈");

		dialogHelper = new DialogHelper(this);

		backButton = (TextView) this.findViewById(R.id.title_left_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		publishButton = (TextView) this.findViewById(R.id.title_right_textview);
		publishButton.setText("发布");
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setOnClickListener(this);

		// The base class's back view is hidden in favour of backButton, which this screen wires to
		// finish().
		backView.setVisibility(View.GONE);

		contentInput = (EditText) this.findViewById(R.id.business_area_content);

		loadingDialog = dialogHelper.createProgressDialog("正在加载中...");

		imageGrid = (GridView) findViewById(R.id.business_area_pic);
		// A transparent selector removes the grid's default press highlight.
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		imageAdapter = new BusinessImageAdapter(this, this, imagePaths);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new BusinessDynamicItemClickListener(
				this));


	}
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Unbinds only when the connection was created, matching the bindService call in onCreate.
    	if(serviceConnection != null){
    		unbindService(serviceConnection);
    	}
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (capturedPhoto != null) {
			outState.putString("captured_photo", capturedPhoto.getAbsolutePath());
		}
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		super.unbindService(conn);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_back:
			this.finish();
			break;
		case R.id.title_right_textview:
			content = contentInput.getText().toString().trim();// 忽略前后空格

			// A post may be text-only or image-only, but not both empty. Text is limited to 200
			// characters after trimming, so 201 characters are rejected even with images attached.
			if (StringUtil.isEmpty(content) && imagePaths.size() == 0) {
				Toast.makeText(ActivitySendBusinessDynamic.this, "发布的信息不得为空！",
						Toast.LENGTH_LONG).show();
				break;
			} else if (content.length() > 200) {
				Toast.makeText(ActivitySendBusinessDynamic.this,
						"文本内容长度不能超过200", Toast.LENGTH_LONG).show();
				break;
			}

			DialogHelper helper = new DialogHelper(this);
			// Publishing continues only through BusinessDynamicConfirmListener; this method only
			// validates and asks.
			helper.showNewMessageDialog("友情提示！", "商圈信息一旦发布，不可修改和删除！", "确定", "取消",
					new BusinessDynamicConfirmListener(this));
			break;

		}
	}

	/**
	 * 弹出两个选项的列表对话框
	 * */
	void showOptionDialog(String firstOption, String secondOption) {
		// The two options get ids 0 and 1 in the order given, and BusinessDynamicPickListener
		// receives the panel's choice.
		ArrayList<ValueHolder> items = new ArrayList<ValueHolder>();
		items.add(new ValueHolder(0L, firstOption));
		items.add(new ValueHolder(1L, secondOption));
		confirmDialog = dialogHelper.showBottomPanelDialog(null, items, "取消",
				new BusinessDynamicPickListener(this));
	}

	public final void openCamera() {
		try {
			String path = Environment.getExternalStorageDirectory()
					.getCanonicalPath() + "/Pictures/";
			File file = new File(path);
			if (!file.exists()) {
				// mkdir creates only the last directory, so it relies on external storage's root
				// already existing.
				file.mkdir();
			}
			// The name is the current time in milliseconds plus ".jpg", so captures within the
			// same millisecond would share a file.
			String filename = System.currentTimeMillis() + ".jpg";
			capturedPhoto = new File(path, filename);

			try {
				// The file is created empty beforehand. If creation fails, the exists() check
				// below is false and the camera is not launched.
				capturedPhoto.createNewFile();
			} catch (Exception e) {
				Log.e("e", "value: " + e.toString());
			}
			if (capturedPhoto.exists()) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(capturedPhoto));
				// Asks the camera app to start in landscape orientation.
				intent.putExtra("android.intent.extra.screenOrientation",
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				this.startActivityForResult(intent, 33);
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(ActivitySendBusinessDynamic.this, "无法读取sd卡",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 33:
			if (resultCode == Activity.RESULT_OK) {
				// The normal path: the camera wrote into capturedPhoto, so only its path is added
				// before the grid is refreshed.
				if (capturedPhoto != null) {
					imagePaths.add(capturedPhoto.getAbsolutePath());
					imageAdapter.setPaths(imagePaths);
				} else if (data.getData() != null) {
					// capturedPhoto 为空时从 data 中获取拍好的照片；data.getData()
					// 不为空则提示无法使用相机
					Toast.makeText(
							ActivitySendBusinessDynamic.this.getApplicationContext(),
							"无法使用相机", Toast.LENGTH_LONG).show();
				} else {
					// When there is no target file and no Uri, the small bitmap in the "data"
					// extra is saved. The file name is the time in milliseconds without an
					// extension, although the content is JPEG.
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap bm = (Bitmap) extras.get("data");
						try {

							String path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/Pictures/";
							String filepath = path + System.currentTimeMillis();
							saveBitmap(bm, filepath);

							imagePaths.add(filepath);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(ActivitySendBusinessDynamic.this.getApplicationContext(), "无法使用相机", Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		case 34:
			if (resultCode == Activity.RESULT_OK) {
				// The picker's "select_path" list replaces the current list rather than extending
				// it, so the grid shows exactly the picked paths.
				this.imagePaths = data.getStringArrayListExtra("select_path");
				imageAdapter.setPaths(imagePaths);
			}
			break;
		}

	}

	/**
	 * 保存bitmap缩略图到本地
	 * */
	private static boolean saveBitmap(Bitmap bitmap, String path) {
		// Returns true only if compress, flush and close all finish without an exception;
		// otherwise it prints the trace and returns false.
		boolean isSaved = false;

		try {
			BufferedOutputStream stream = new BufferedOutputStream(
					new FileOutputStream(path, false));
			// Encodes as JPEG at quality 90 and overwrites any existing file, because the stream
			// opens with append set to false.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			stream.flush();
			stream.close();
			isSaved = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSaved;
	}

	static URL parseUrl(String urlString) {
		URL parsedUrl = null;
		// Splits on runs of whitespace and returns the first token that java.net.URL accepts, or
		// null if none does. A plain word throws MalformedURLException and is skipped, while a
		// token with a known scheme such as "http:" parses. An empty string yields one empty
		// token, so the result is null.
		String[] words = urlString.split("\\s+");

		for (String word : words) {
			try {
				parsedUrl = new URL(word);
				break;
			} catch (MalformedURLException ignored) {
			}
		}
		return parsedUrl;
	}

}
