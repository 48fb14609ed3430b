/*
 * Opens the one-key share dialog for a business. The title, text, link and site come from the
 * business name and URL, and two custom entries send the text by SMS or copy the URL. The dialog
 * is shown with the application instance; the caller's context reaches only the SMS listener.
 */
package com.pelvato.Seller.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelvato.Seller.R;
import com.pelvato.Seller.StartApp;

public final class ShareHelper {
	
	private static Bitmap loadLogo(int resId) {
		// 加载资源图片
		return BitmapFactory.decodeResource(StartApp.getInstance().getResources(), resId);
	}
	  
	
	public static void showShareDialog(Context context, String businessShareUrl, String businessName){
		ShareSDK.initSDK(StartApp.getInstance());
		OnekeyShare oks = new OnekeyShare();//关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		oks.setTitle(businessName);
		// 是否直接分享
		oks.setSilent(true);
		oks.setTitleUrl(businessShareUrl);
		// 分享文本
		oks.setText("推荐您使用“悦铺”，可享受 " + businessName + " 更多优惠~~~");
		// 分享带的图片地址
		oks.setImageUrl("http://www.seller.example/image/seller_logo_108x108.png");
		
		// Replaces the title with the URL for moments shares only.
		oks.setShareContentCustomizeCallback(new ShareContentCallback(businessShareUrl));
	
		oks.setUrl(businessShareUrl);
		// site使用应用名称
		oks.setSite("悦铺");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(businessShareUrl);		

		// 定制显示短信出现的菜单项
		oks.setCustomerLogo(loadLogo(R.drawable.share_sms), loadLogo(R.drawable.share_sms), "信息", new ShareInfoClickListener(context, businessName, businessShareUrl));
		
		// 定制显示复制链接出现的菜单项
		oks.setCustomerLogo(loadLogo(R.drawable.share_copylink), loadLogo(R.drawable.share_copylink), "复制链接", new CopyLinkListener(businessShareUrl));
		
		oks.show(StartApp.getInstance());
	}

}
