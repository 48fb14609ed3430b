/*
 * Handles the two buttons of the gift-goods notice that CashBillSubmitListener shows. It reaches
 * the cashier bill activity through that listener and takes the record and remark built there. On
 * OK it builds a fresh order record before opening ActivityCashDone; cancel only closes the
 * notice.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.views.DialogEventCallback;

/**
 * Runs after the coupon notice is confirmed. It rebuilds the goods list through filterOrderGoods,
 * recalculates, then creates the order the same way CashBillSubmitListener does.
 */
final class CouponDeductListener implements DialogEventCallback {
    /**
     * The submitting listener; owner.owner is the ActivityCashierBill whose billData is read and
     * changed.
     */
    final CashBillSubmitListener owner;
    final TradeRecord bill;
    final String remark;

    CouponDeductListener(CashBillSubmitListener owner, TradeRecord bill, String remark) {
        this.owner = owner;
        this.bill = bill;
        this.remark = remark;
    }

    @Override
    public void onOk(Dialog dialog) {
        owner.owner.billData.goodsList = ActivityCashierBill.filterOrderGoods(this.bill
                .getItemList());
        // billData and the record now hold the same filtered list, so the recalculation and the
        // done screen both see the same goods.
        this.bill.setItemList(owner.owner.billData.goodsList);
        owner.owner.recalcTotal(this.bill.getItemList(),
                owner.owner.billData.paymentMap);
        owner.owner.recalcPayable();
        owner.owner.updateConfirmedViews();
        // A new record is built from the recalculated billData; the record passed in is used only
        // for its item list.
        TradeRecord record = owner.owner.billData.buildOrderRecord(
                owner.owner.billData.paymentType, this.remark);
        owner.owner.billData.paymentAmount = record.getPrepaid();
        // A result of -1 only shows the error toast; any other value becomes the trade id sent to
        // ActivityCashDone.
        long tmp = CashierData.createOrder(record, owner.owner);
        if (tmp != -1) {
            record.setTradeId(tmp);
            Intent intent = new Intent(owner.owner, ActivityCashDone.class);
            intent.putExtra(TradeRecord.class.getName(), record);
            intent.putExtra(GoodsDTO.class.getName(), owner.owner.billData.goodsList);
            intent.putExtra("count", owner.owner.billData.paymentMap);
            intent.putExtra("goods_gift_count", owner.owner.billData.couponMap);
            intent.putExtra("is_offline", owner.owner.billData.partialPayment);
            intent.putExtra("from_cash_bill", true);
            owner.owner.startActivityForResult(intent, 29);
        }
        else {
            Toast.makeText(owner.owner, "程序异常", Toast.LENGTH_SHORT).show();
        }
        // The notice closes on both outcomes.
        dialog.dismiss();

    }

    @Override
    public void onDismissed(DialogInterface dialog) {
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
