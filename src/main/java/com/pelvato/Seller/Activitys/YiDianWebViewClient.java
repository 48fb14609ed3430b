package com.pelvato.Seller.Activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelvato.CustomUtil.util.StringUtil;

import java.net.URI;

final class YiDianWebViewClient extends WebViewClient
{
  final YiDianWebView owner;

  YiDianWebViewClient(YiDianWebView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // The progress bar is hidden and image click hooks are added after every finished load,
    // including reloads.
    this.owner.progressBar4.setVisibility(View.GONE);
    super.onPageFinished(view, url);
    YiDianWebView.addImageClickListener(view);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    this.owner.progressBar4.setVisibility(View.GONE);
    // On a load error, the web view is hidden and the error layout is shown in its place.
    this.owner.webView.setVisibility(View.GONE);
    this.owner.errorLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    this.owner.progressBar4.setVisibility(View.VISIBLE);
    // Every requested URL, including those handled below, becomes the owner's url, which
    // StoreListLoadTask and StoreSelectListener build on.
    this.owner.url = url;

    if(!StringUtil.isEmpty(url)){
    	URI uri=null;
    	try{
    		// URI.create throws IllegalArgumentException on malformed input; uri then stays null
    		// and only the prefix checks below run.
    		uri=URI.create(url);
    	}catch (IllegalArgumentException e){
    		// Not a strict URI; only the system link checks below apply.
    	}
    	if(uri!=null){
    		String scheme=uri.getScheme();
    		String query=uri.getQuery();
    		String host=uri.getHost();
    		
    		if((!(StringUtil.isEmpty(scheme)))&&(scheme.equals("yd"))){
    			if(!(StringUtil.isEmpty(host))&&(host.equals("store"))){
    				if(!(StringUtil.isEmpty(query))){
        				// The query must be a single key=value pair with the key id: "id=12" gives
        				// ["id","12"], but "id=12&x=1" splits into three parts and is not handled.
        				String[] params=query.split("=");
        				if(params.length==2){
        					if(params[0].equals("id")){
        						try{
        							// Parsing only checks that the id is a number; an id such as
        							// "abc" shows a toast and then continues to the checks below.
        							Long.valueOf(params[1]).longValue();
        							YiDianWebView.access$2900();
        							owner.progressBar4.setVisibility(View.GONE);
        							return true;
        						}catch (NumberFormatException e){
        							Toast.makeText(this.owner, "页面出错，请重新加载", Toast.LENGTH_SHORT).show();
        						}
        					}
        				}
        			}
    			}
    		}
    	}
     	// These schemes are opened by another app through ACTION_VIEW, and returning true stops
     	// the web view from loading them itself.
     	if (url.startsWith("mailto:") || url.startsWith("geo:")
     			|| url.startsWith("tel:")) {
     		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
     				.parse(url));
     		this.owner.startActivity(intent);
     		return true;
     	}
    }
    
    return super.shouldOverrideUrlLoading(view, url);
  }
}
