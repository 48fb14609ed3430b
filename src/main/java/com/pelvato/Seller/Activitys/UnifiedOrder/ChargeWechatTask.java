/*
 * Adds nothing to ChargeRequestTask: every argument passes through unchanged, so the same service
 * call and result handling apply.
 */
package com.pelvato.Seller.Activitys.UnifiedOrder;

/**
 * The sale for a balance top-up (type 1); it goes the same way as ChargeRequestTask.
 */
final class ChargeWechatTask extends ChargeRequestTask {

	ChargeWechatTask(ActivityChargePay pay, long cardId, int count, String phone, int payType, String verifyCode,
			String remark) {
		super(pay, cardId, count, phone, payType, verifyCode, remark);
	}
}
