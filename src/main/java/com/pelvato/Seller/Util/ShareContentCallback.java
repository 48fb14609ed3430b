/*
 * Sets the share title to the business URL only for the platform named WechatMoments and leaves
 * other platforms untouched; a null URL becomes the text "null".
 */
package com.pelvato.Seller.Util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

final class ShareContentCallback implements ShareContentCustomizeCallback {

	final String shareUrl;
	
	ShareContentCallback(String businessShareUrl){
		this.shareUrl = businessShareUrl;
	}
	
	@Override
	public final void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		/*分享到朋友圈*/
		StringBuilder sb = new StringBuilder();
		if ("WechatMoments".equals(platform.getName())) {
				paramsToShare.setTitle(sb.append(shareUrl).toString());
		}
	}

}
