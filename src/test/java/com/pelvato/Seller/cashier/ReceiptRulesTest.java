/*
 * Checks CashierData's arithmetic directly and its offline order record through the local store.
 * memberBill builds a bill with discount 8.0, the discount and card enabled, a total, and the gift
 * tokens as the discount base. The first two tests trace the discount, receivable, card part and
 * remainder through it. The last test writes an offline sale and reads it back.
 */
package com.pelvato.Seller.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelvato.CustomUtil.model.TradeRecord;
import com.pelvato.CustomUtil.util.db.LocalDataStore;
import com.pelvato.Seller.Activitys.CashierData;
import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.PrepaidCardDiscountInfoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Host;

/** The rules a receipt rests on: the member discount, the gift-token deduction, the card part and the change. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRulesTest {

    /**
     * Fields are set directly with no screen; discountBase holds the gift tokens passed in.
     */
    private static CashierData memberBill(double total, double giftTokens) {
        CashierData bill = new CashierData();
        PrepaidCardDiscountInfoDTO discount = new PrepaidCardDiscountInfoDTO();
        discount.setDiscount(8.0);
        bill.cardDiscountInfo = discount;
        bill.discountApplicable = true;
        bill.prepaidCardEnabled = true;
        bill.totalAmount = total;
        bill.discountBase = giftTokens;
        return bill;
    }

    @Test
    public void theDiscountAppliesAboveTheGiftTokensAndTheCardPaysAtMostItsBalance() {
        CashierData bill = memberBill(150, 50);
        CustomerPrepaidCardDTO card = new CustomerPrepaidCardDTO();
        card.setBalance(30.0);
        bill.prepaidCard = card;

        // With 150 in total and 50 in tokens, 100 lies above the tokens, and the discount takes 20
        // of it.
        assertEquals(20.0, bill.calcDiscountAmount(150), 0.001);
        // Receivable is 150 less the 50 tokens less the 20 discount, which is 80.
        double receivable = bill.calcChange(bill.discountBase, bill.totalAmount);
        assertEquals(80.0, receivable, 0.001);
        // The card pays the lower of 80 and its 30 balance, leaving 50 to pay.
        assertEquals(30.0, bill.calcCardPayment(receivable, card), 0.001);
        assertEquals(50.0, bill.calcPayableAfterCard(receivable), 0.001);
    }

    @Test
    public void anOfflineBillHasNoDiscountAndTokensWorthMoreThanTheTotalLeaveNothingToPay() {
        CashierData offline = memberBill(150, 50);
        // With partialPayment set, the same 150 bill gets no discount.
        offline.partialPayment = true;
        assertEquals(0.0, offline.calcDiscountAmount(150), 0.001);
        // Tokens of 50 against a total of 30 give 0, not a negative amount.
        assertEquals(0.0, memberBill(30, 50).calcChange(50, 30), 0.001);
    }

    @Test
    public void anOfflineSaleIsStoredWithWhatWasOverpaidAsChange() {
        CustomerDTO me = Host.signIn();
        Application app = RuntimeEnvironment.getApplication();
        CashierData bill = new CashierData();
        bill.partialPayment = true;
        bill.totalAmount = 95;
        bill.paymentAmount = 100;
        bill.storeId = me.getStoreId();
        bill.sellerId = me.getSeller().getId();

        // Builds the record from 1L and a label, stores it, and returns the local id.
        long id = CashierData.createOrder(bill.buildOrderRecord(1L, "离线"), app);

        LocalDataStore store = new LocalDataStore(app);
        TradeRecord stored = store.findOrderById(id);
        // Prepaid holds the 95 total and payFee the 100 tendered, and the 5 overpaid is kept as
        // change.
        assertEquals(95.0, stored.getPrepaid(), 0.001);
        assertEquals(100.0, stored.getPayFee(), 0.001);
        assertEquals(5.0, stored.getChangeAmount(), 0.001);
        assertTrue(stored.getEnabled());
        assertFalse(stored.getFrozen());
        // The new order waits among the unsynced ids for upload.
        assertTrue(store.queryUnsyncedOrderIds().contains(id));
    }
}
