package com.pelvato.Seller.async;

import android.os.Handler;
import android.os.Message;

final class SellerMessageHandler extends Handler {

	private final BatchTask owner;
	
	SellerMessageHandler(BatchTask owner) {
		this.owner = owner;
	}

	/**
	 * Only what 31 is handled, and it passes arg1 to the listener as the failed count. Everything
	 * else is dropped.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 31:
			if(owner.listener!=null){
				int errorCode = msg.arg1;
				owner.listener.onFailedCount(errorCode);
			}
			break;
		default:
			break;
		}
	}

}
