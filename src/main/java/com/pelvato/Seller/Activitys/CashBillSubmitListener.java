/*
 * Handles the two buttons of a confirmation dialog on the cashier bill screen. Confirm marks the
 * bill as a partial payment and checks the remark against a 50-character limit. If the bill holds
 * gift goods, it first shows a notice whose CouponDeductListener strips them and then creates the
 * order; otherwise it creates the order at once and opens ActivityCashDone. Cancel picks a
 * follow-up action from the mode given at construction.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.views.DialogActionCallback;

final class CashBillSubmitListener implements DialogActionCallback {
    final ActivityCashierBill owner;
    /**
     * Selects the cancel action: 0 and 3 submit the payment with that mode, 1 starts scanning, and
     * 2 shows the verification code. Any other value does nothing beyond closing the dialog.
     */
    final int mode;
    /**
     * Passed unchanged to submitPayment; as a boxed Long it can hold null.
     */
    final Long billId;

    CashBillSubmitListener(ActivityCashierBill bill, int mode, Long billId) {
        this.owner = bill;
        this.mode = mode;
        this.billId = billId;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // Set before buildOrderRecord, so the flag is in the record and is also sent as the is_offline
        // extra.
        owner.billData.partialPayment = true;
        String remark = owner.remarkInput.getText().toString();
        // The remark may be at most 50 characters: a 50-character remark passes, while one of 51
        // characters shows the length toast and no record is built.
        if (remark.length() <= 50) {
            TradeRecord record = owner.billData.buildOrderRecord(
                    owner.billData.paymentType, remark);
            // With gift goods the order is not created here; CouponDeductListener creates it from
            // this record and remark once the notice is confirmed.
            if (owner.hasGiftGoods) {
                owner.dialogHelper
                        .showReceiveSuccessDialog("提示",
                                "此笔收款中含有商品券，由于网络异常商品券不能参与购买，系统将自动去除商品券",
                                "确定", null, new CouponDeductListener(
                                this, record, remark));
            }
            else {
                // Without gift goods the record goes to createOrder as built. A result of -1 shows
                // the error toast; any other value becomes the trade id.
                long tmp = CashierData.createOrder(record, owner);
                if (tmp != -1) {
                    record.setTradeId(tmp);
                    Intent intent = new Intent(owner, ActivityCashDone.class);
                    intent.putExtra(TradeRecord.class.getName(), record);
                    intent.putExtra(GoodsDTO.class.getName(), owner.billData.goodsList);
                    intent.putExtra("count", owner.billData.paymentMap);
                    intent.putExtra("goods_gift_count", owner.billData.couponMap);
                    intent.putExtra("is_offline", owner.billData.partialPayment);
                    intent.putExtra("from_cash_bill", true);
                    owner.startActivityForResult(intent, 29);
                }
                else {
                    Toast.makeText(owner, "程序异常", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else {
            Toast.makeText(owner, "描述长度超出限制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
        if (mode == 0) {
            String remark = owner.remarkInput.getText().toString();
            if (remark.length() <= 50) {
                owner.submitPayment(billId, 0, remark, null);
            }
            else {
                Toast.makeText(owner, "描述长度超出限制", Toast.LENGTH_SHORT).show();
            }
        }
        else if (mode == 1) {
            owner.startScan();
        }
        else if (mode == 2) {
            owner.showVerifyCode(owner.orderId);
        }
        else if (mode == 3) {
            String remark = owner.remarkInput.getText().toString();
            if (remark.length() <= 50) {
                owner.submitPayment(billId, 3, remark, null);
            }
            else {
                Toast.makeText(owner, "描述长度超出限制", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
