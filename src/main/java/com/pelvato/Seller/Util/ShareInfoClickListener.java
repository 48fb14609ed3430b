/*
 * Sends an SMS through CommonUtils.sendSms with the stored context; the message names the business
 * twice and ends with its share URL.
 */
package com.pelvato.Seller.Util;

import android.content.Context;
import android.view.View;

import com.pelvato.CustomUtil.util.CommonUtils;

final class ShareInfoClickListener implements View.OnClickListener{

	final Context context;
	final String title;
	final String url;

	ShareInfoClickListener(Context context, String businessName, String businessShareUrl) {
		this.context = context;
		this.title = businessName;
		this.url = businessShareUrl;
	}

	@Override
	public final void onClick(View v) {
		String msg = title + " 推荐您使用“悦铺”，可享受 " + title + " 更多优惠~~~ " + url;
		CommonUtils.sendSms(context, msg);	// 发送短信
	}

}
