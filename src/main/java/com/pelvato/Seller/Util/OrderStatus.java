/*
 * Maps an order status byte to its label, falling back to the "other" label for unlisted values,
 * and holds the static notification id counter.
 */
package com.pelvato.Seller.Util;

public final class OrderStatus{
	
	public static int notificationId = 100;
	

	public static String getStatusText(byte status) {
		String statusText = "";
		switch (status) {
		case 3:
			statusText = "已完成";
			break;
		case 2:
			statusText = "已支付";
			break;
		case 1:
			statusText = "待支付";
			break;
		case 126:
			statusText = "已取消";
			break;
		case 127:
			statusText = "已退款";
			break;
		case 4:
			statusText = "在线支付";
			break;
		default:
			statusText = "其他";
			break;
		}
		return statusText; 
	}

	
}
