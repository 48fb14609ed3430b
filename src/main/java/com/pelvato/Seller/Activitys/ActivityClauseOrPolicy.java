/*
 * Shows a web page given by the "url" extra, with the "title" extra as the heading. With no url it
 * finishes with a toast. Otherwise it enables JavaScript and file access, registers a PolicyHolder
 * as "imagelistner", attaches a CustomWebChromeClient that drives the progress bar and a
 * PolicyWebViewClient, then loads the page. The retry button reloads the url and hides the reload
 * layout.
 */
package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.CustomWebChromeClient;
import com.pelvato.CustomUtil.util.StringUtil;
import com.pelvato.Seller.R;

public class ActivityClauseOrPolicy extends BaseActivity {
	WebView webView;

	ProgressBar progressBar2;
	RelativeLayout bottomLayout;
	private Button reloadButton;
	public String url;
	public String action;
	public String args;

	// 给页面content中的图片绑定点击事件，交给imagelistner打开
	static void addImageClickListener(WebView view) {
		// Injected script: collects the src of every img inside the first element with class
		// "content", then gives each image an onclick that passes the whole list and the tapped
		// src to imagelistner.openImage. It relies on that element being in the loaded page and on
		// the interface registered under that name in onCreate.
		view.loadUrl("javascript:(function(){var objs = document.getElementsByClassName(\"content\")[0].getElementsByTagName(\"img\"); var srcList = [];for(var j=0;j<objs.length;j++)  { srcList.push(objs[j].src); }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(srcList, this.src);      }  }})()");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if(!StringUtil.isEmpty(title)){
			titleView.setText(title);
		}else{
			titleView.setText("");
		}
		backView.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.webview);
		progressBar2 = (ProgressBar) findViewById(R.id.progress_bar);
		url = intent.getStringExtra("url");
		if(StringUtil.isEmpty(url)){
			finish();
			// finish only schedules the close, so the toast still appears after it.
			Toast.makeText(ActivityClauseOrPolicy.this, "地址为空!", Toast.LENGTH_SHORT).show();
		}else{
			bottomLayout = (RelativeLayout) findViewById(R.id.layout_reload); 
			reloadButton = (Button)findViewById(R.id.button_retry);
			reloadButton.setOnClickListener(this);
			args = intent.getStringExtra("args");
			action = intent.getAction();
			WebSettings settings = webView.getSettings();
			settings.setAllowFileAccess(true);
			settings.setJavaScriptEnabled(true);
			// 不显示缩放工具
			settings.setBuiltInZoomControls(false);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			webView.addJavascriptInterface(new PolicyHolder(this, this),
					"imagelistner");

			CustomWebChromeClient chromeClient = new CustomWebChromeClient();
			chromeClient.setProgressBar(progressBar2);
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(new PolicyWebViewClient(this));
			// The intent action picks the request: "post" sends args as the body through postUrl,
			// while an empty, "get" or any other action loads the url with GET. Example: action
			// "post" with args "a=1" posts the bytes of "a=1" to url.
			if(!StringUtil.isEmpty(action) && "get".equals(action)){
				webView.loadUrl(url);
			}else if(StringUtil.isEmpty(action)){
				webView.loadUrl(url);
			}else if(!StringUtil.isEmpty(action) && "post".equals(action)){
				byte[] eBytes = args.getBytes();  
				webView.postUrl(url, eBytes);
			}else{
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Restores the web view and hides the reload layout before loading the url again.
		case R.id.button_retry:
			webView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
			webView.loadUrl(url);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public final int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public final void handleMessage(Message msg) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
