/*
 * Copies the share URL given at construction to the system clipboard through the application
 * context. It uses the newer clipboard API above SDK 11 and the legacy one otherwise. It then
 * toasts success, or an invalid-operation message when the URL is null.
 */
package com.pelvato.Seller.Util;

import android.content.Context;
import android.view.View;

import com.pelvato.CustomUtil.util.ToastUtil;
import com.pelvato.Seller.StartApp;

final class CopyLinkListener implements View.OnClickListener{

	final String url;
	
	CopyLinkListener(String businessShareUrl){
		this.url = businessShareUrl;
	}
	
	@Override
	public final void onClick(View v) {
		String shareUrl = this.url;
		Context context = StartApp.getInstance();
		// 得到剪贴板管理器
		if (android.os.Build.VERSION.SDK_INT > 11) {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE); 
			cmb.setText(shareUrl);
		} else {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(shareUrl);
		}
		if (shareUrl == null) {
			ToastUtil.show(StartApp.getInstance(), "无效操作");
		} else {
			ToastUtil.show(StartApp.getInstance(), "复制成功");
		}
	}

}
