/*
 * Handles the two buttons of a dialog on the cashier bill screen, reaching the activity through a
 * CashierBillDialogListener. On OK it filters the bill's goods through filterOrderGoods and writes
 * the filtered list back to both billData and the bill. It then recalculates the total and payable
 * amount, refreshes the confirmed views, builds and stores a new order, and opens ActivityCashDone
 * with the order and the bill state. Cancel only closes the dialog.
 */
package com.pelvato.Seller.Activitys;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.x.mymall.store.contract.dto.GoodsDTO;
import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.views.DialogEventCallback;

final class CashBillPayListener implements DialogEventCallback {
    final CashierBillDialogListener owner;
    final TradeRecord bill;
    /**
     * Passed as the second argument of buildOrderRecord, next to the payment type.
     */
    final String amount;

    CashBillPayListener(CashierBillDialogListener owner, TradeRecord bill, String amount) {
        this.owner = owner;
        this.bill = bill;
        this.amount = amount;
    }

    @Override
    public void onOk(Dialog dialog) {
        owner.activity.billData.goodsList = ActivityCashierBill.filterOrderGoods(this.bill.getItemList());
        this.bill.setItemList(owner.activity.billData.goodsList);
        // Recalculation and the view refresh run before buildOrderRecord, so the record is built
        // only after billData has been updated from the filtered goods.
        owner.activity.recalcTotal(this.bill.getItemList(), owner.activity.billData.paymentMap);
        owner.activity.recalcPayable();
        owner.activity.updateConfirmedViews();
        TradeRecord record = owner.activity.billData.buildOrderRecord(owner.activity.billData.paymentType,
                this.amount);
        owner.activity.billData.paymentAmount = record.getPrepaid();
        // A result of -1 counts as failure and only shows the error toast; any other value becomes
        // the record's trade id.
        long tmp = CashierData.createOrder(record, owner.activity);
        if (tmp != -1) {
            record.setTradeId(tmp);
            Intent intent = new Intent(owner.activity, ActivityCashDone.class);
            intent.putExtra(TradeRecord.class.getName(), record);
            intent.putExtra(GoodsDTO.class.getName(), owner.activity.billData.goodsList);
            intent.putExtra("count", owner.activity.billData.paymentMap);
            intent.putExtra("goods_gift_count", owner.activity.billData.couponMap);
            intent.putExtra("is_offline", owner.activity.billData.partialPayment);
            intent.putExtra("from_cash_bill", true);
            owner.activity.startActivityForResult(intent, 29);
        }
        else {
            Toast.makeText(owner.activity, "程序异常", Toast.LENGTH_SHORT).show();
        }
        // The dialog closes on both outcomes.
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
