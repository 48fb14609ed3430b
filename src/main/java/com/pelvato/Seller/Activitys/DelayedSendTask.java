/*
 * Timer task that, when it fires, posts message code 37 carrying the bill id to the cashier bill's
 * handler. It posts nothing if the activity has been cancelled or an order is already loading.
 */
package com.pelvato.Seller.Activitys;

import android.os.Message;

import java.util.TimerTask;

final class DelayedSendTask extends TimerTask {
    final ActivityCashierBill owner;
    private long billId = -1;

    protected DelayedSendTask(ActivityCashierBill bill, long id) {
        owner = bill;
        billId = id;
    }

    @Override
    public void run() {
        if (!owner.cancelled && !owner.orderLoading) {
            Message message = new Message();
            message.what = 37;
            message.obj = billId;
            owner.messageHandler.sendMessage(message);
        }
    }
}
