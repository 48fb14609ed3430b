/*
 * Shows a web page whose address, title, optional POST body and method come from the launching
 * intent. onCreate enables JavaScript, exposes a bridge named imagelistner for image clicks, and
 * attaches a chrome client that drives the progress bar. If the cached customer has no store
 * bound, it shows a loading dialog and requests the store list. The reply comes back as message 1
 * in handleMessage, which loads the page or makes the title a store picker. onClick handles back,
 * reload after an error, and the title or right-button menu.
 */
package com.pelvato.Seller.Activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.pelvato.CustomUtil.util.CustomWebChromeClient;
import com.pelvato.CustomUtil.util.SerializableCache;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.CustomUtil.views.DialogHelper;
import com.pelvato.Seller.R;
import com.pelvato.Seller.async.SellerServiceClient;

import java.util.ArrayList;

public class YiDianWebView extends BaseActivity {
	
	WebView webView;
	ProgressBar progressBar4;
	private Dialog loadingDialog;
	DialogHelper loadingHelper;
	RelativeLayout errorLayout;
	private Button reloadButton;
	PopupWindow menuPopup;

	/**
	 * Read from the intent in onCreate; url is also what the reload button loads again.
	 */
	public String url;
	public String args;
	public String action;
	
	private SellerServiceClient sellerService;

	//为页面正文中的图片注册点击事件，点击时把全部图片地址和当前图片交给 imagelistner
	static void addImageClickListener(WebView view) {
		// The script uses the first element with class content, so it depends on the page having
		// one; the bridge name must match the one registered in onCreate.
		view.loadUrl("javascript:(function(){var objs = document.getElementsByClassName(\"content\")[0].getElementsByTagName(\"img\"); var srcList = [];for(var j=0;j<objs.length;j++)  { srcList.push(objs[j].src); }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(srcList, this.src);      }  }})()");
	}

	// A store link (yd://store?id=N) is the app's own: the page doesn't follow it; the title's store picker switches stores
	static void access$2900() {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
		case R.id.btn_web_back:{
			// Going back starts a new page load, so the progress bar is shown again; with no
			// history left the activity closes.
			if (webView.canGoBack()){
				webView.goBack();
				progressBar4.setVisibility(View.VISIBLE);
			}
			else finish();
			break;
		}
		case R.id.btn_reload:{
			// The error layout hides the web view, so reload restores it and loads the original
			// url, not the page that failed.
			webView.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			webView.loadUrl(url);
			break;
		}
		case R.id.header_title:
		case R.id.btn_right:{
			if (menuPopup != null) {
				// The menu drops down under the title and is only shown once it exists.
				menuPopup.showAsDropDown(titleView);
				menuPopup.update();
			}
			break;
		}
    	case R.id.btn_left:{
    		finish();
    		break;
    	}
		default:
			break;
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Message 1 is the reply to the store list request made in onCreate.
		case 1:{
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// arg1 of 0 counts as success; any other value still loads the page, just without a
			// store picker.
			if (msg.arg1 == 0) {
				ArrayList stores = (ArrayList) msg.obj;
				if (stores == null || stores.size() <= 0) {
					webView.loadUrl(url);
				} else {
					//店铺列表不为空时，标题可点击
					titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_top, 0);
					titleView.setCompoundDrawablePadding(10);
					titleView.setOnClickListener(this);
					StoreListLoadTask loadTask = new StoreListLoadTask(this, stores);
					loadTask.execute();
				}
			} else {
				webView.loadUrl(url);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs first because titleView, backView and rightView are used below without being
		// assigned here.
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		
		String title = intent.getStringExtra("title");
		if(!StringUtil.isEmpty(title)){
			titleView.setText(title);
		} else {
			titleView.setText("");
		}
		backView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		
		
		webView = (WebView) findViewById(R.id.webview);
		progressBar4 = (ProgressBar) findViewById(R.id.progressBar4);
		
		url = intent.getStringExtra("url");
		// An empty url ends the activity and returns before the web view or loading dialog is set
		// up.
		if(StringUtil.isEmpty(url)){
			finish();
			Toast.makeText(this, "地址为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingHelper = new DialogHelper(this);
		loadingDialog = loadingHelper.createProgressDialog("正在加载...");
		sellerService = new SellerServiceClient(this);
		
		
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		reloadButton = (Button) findViewById(R.id.btn_reload);
		reloadButton.setOnClickListener(this);
		
		args = intent.getStringExtra("args");
		action = intent.getAction();
		
		WebSettings settings = webView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new PolicyHolder(null, this), "imagelistner");
		
		CustomWebChromeClient chromeClient = new CustomWebChromeClient();
		chromeClient.setProgressBar(progressBar4);
		webView.setWebChromeClient(chromeClient);
		YiDianWebViewClient webViewClient = new YiDianWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		
		CustomerDTO customer = (CustomerDTO) SerializableCache.getInstance().get(
				CustomerDTO.class, new LocalDataStore(this));
		// A customer counts as bound only with a non-null, non-zero store id; a missing customer
		// also leads to the store list request.
		boolean noBind = true;
		if (customer != null) {
			if (customer.getStoreId() != null
					&& customer.getStoreId().longValue() != 0l) {
				noBind = false;
			}
		}
		
		if (noBind) {
			loadingDialog.show();
			//获取全部店铺的列表
			sellerService.fetchList(messageHandler.obtainMessage(1), null);
		} else {
			// This reduces to posting only when action equals post. For example, a view, get,
			// empty or null action loads by GET, while post sends args instead.
			if (!StringUtil.isEmpty(action) && "get".equals(action) || StringUtil.isEmpty(action)
					|| !"post".equals(action)) {
				webView.loadUrl(url);
			} else {
				// The body is the args string encoded with the platform default charset.
				byte[] postDatas = args.getBytes();
				webView.postUrl(url, postDatas);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is not routed to page history here; only the buttons in onClick step back
		// through it.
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
