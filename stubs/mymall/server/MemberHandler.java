/*
 * Replacement mymall server (see MymallServer): members of the session's store and their assets -
 * SellerStoreService (stores, asset lookup, giving gift tokens and cashback), CustomerService, StoreService
 * and CashbackService.
 */
package mymall.server;

import com.x.mymall.account.contract.dto.StoreDTO;
import com.x.mymall.core.contract.ServiceException;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.store.contract.dto.CashbackRecordDTO;
import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.ExpenseCardListDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;
import com.x.mymall.store.contract.dto.GiftTokenDefDTO;
import com.x.mymall.store.contract.dto.StoreCustomerInfoDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MemberHandler {

    public ArrayList<StoreDTO> getStoreList() {
        long sellerId = Session.inStore().sellerId();
        ArrayList<StoreDTO> list = new ArrayList<StoreDTO>();
        for (StoreDTO store : Data.db.stores.values()) {
            if (store.getSellerId() == sellerId) {
                list.add(store);
            }
        }
        return list;
    }

    /** What a customer (by phone, ID number or member code) holds in a store of the session's seller. */
    public CustomerAssetInfoDTO getCustomerAssetInfoInStore(String code, Long storeId) {
        Session s = Session.inStore();
        long store = storeId == null || !Data.db.stores.containsKey(storeId) ? s.storeId : storeId;
        CustomerAssetInfoDTO asset = new CustomerAssetInfoDTO();
        Data.Customer c = Data.db.customerByCode(code);
        if (c == null) {
            // a phone the server doesn't know: a buyer it knows from now on, not registered and no member of the store
            c = Data.db.addCustomer(code, null, null, null);
            c.unregistered = true;
        }
        asset.setIsRegisteredCustomer(!c.unregistered);
        asset.setCustomerId(c.id);
        asset.setCustomerPhoneNumber(c.phone);
        asset.setIdNumber(c.idNumber);
        StoreCustomerInfoDTO member = Data.db.membersOf(store).get(c.id);
        if (member != null) {
            CustomerPrepaidCardDTO card = new CustomerPrepaidCardDTO();
            card.setId(c.id);
            card.setName(Data.db.stores.get(store).getName() + "储值卡");
            card.setCardNo(c.code);
            card.setBalance(member.getBalance());
            card.setIsCanRecharge(true);
            card.setIsAuthentication(true);
            asset.setCustomerPrepaidCard(card);
        }
        asset.setGiftTokenList(GiftHandler.usableTokens(c, s.sellerId()));
        Double cardBalance = Data.db.expenseCards.get(s.sellerId() + ":" + c.id);
        ArrayList<ExpenseCardListDTO> cards = new ArrayList<ExpenseCardListDTO>();
        if (cardBalance != null) {
            ExpenseCardListDTO card = new ExpenseCardListDTO();
            card.setSellerId(s.sellerId());
            card.setExpenseCardName(Data.db.sellers.get(s.sellerId()).getDisplayName() + "储值卡");
            card.setExpenseCardTotalAmount(cardBalance);
            cards.add(card);
        }
        asset.setExpenseCardList(cards);
        asset.setExpenseCardTotalAmount(cardBalance == null ? 0.0 : cardBalance);
        return asset;
    }

    /** Gives count tokens of a definition of the session's seller to the customer with that phone. */
    public void giveCustomerGiftToken(long giftDefId, String phone, int count) {
        Session s = Session.inStore();
        GiftTokenDefAppDTO def = GiftHandler.def(giftDefId, s.sellerId());
        Data.Customer c = Data.db.customerByCodeOrFail(phone);
        for (int i = 0; i < Math.max(count, 1); i++) {
            Data.db.issueToken(def, c);
        }
        Data.db.member(s.storeId, c);
    }

    public ArrayList<GiftTokenDefDTO> getGiftTokenDefList() {
        long sellerId = Session.inStore().sellerId();
        ArrayList<GiftTokenDefDTO> list = new ArrayList<GiftTokenDefDTO>();
        for (GiftTokenDefAppDTO def : Data.db.giftDefs.values()) {
            if (def.getSellerId() == sellerId && !Boolean.FALSE.equals(def.getEnabled())) {
                GiftTokenDefDTO d = new GiftTokenDefDTO();
                d.setId(def.getId());
                d.setName(def.getName());
                d.setDescription(def.getDescription());
                d.setGoodsId(def.getGoodsId());
                d.setGoodsSKU(def.getGoodsSKU());
                d.setImageUrl(def.getImageUrl());
                d.setIssueNumber(def.getIssueNumber());
                d.setReceivedCount(def.getReceivedCount());
                d.setStockNumber(def.getStockNumber());
                d.setValueAmount(def.getValueAmount());
                d.setCreatedTime(def.getCreatedTime());
                list.add(d);
            }
        }
        return list;
    }

    /** Credits cashback to a member of the session's store; the app sends its remark as the third argument. */
    public void giveCashback(String customerCode, double money, String remark, long sellerId) {
        Session s = Session.inStore();
        credit(s, Data.db.customerByCodeOrFail(customerCode), money);
    }

    private static void credit(Session s, Data.Customer c, double money) {
        if (money <= 0) {
            throw new ServiceException(40001, "返现金额必须大于0");
        }
        StoreCustomerInfoDTO member = Data.db.member(s.storeId, c);
        member.setBalance(member.getBalance() + money);
        Data.Cashback cb = new Data.Cashback();
        cb.storeId = s.storeId;
        cb.customerId = c.id;
        CashbackRecordDTO r = cb.record;
        r.setId(Data.db.nextId());
        r.setRealName(s.operatorName());
        r.setDisplayName(s.account().profile.getDisplayName());
        r.setPhoneNumber(s.account().profile.getPhoneNumber());
        r.setCustomerPhoneNumber(c.phone);
        r.setIdNumber(c.idNumber);
        r.setBalance(money);
        r.setCreatedTime(new Date());
        Data.db.cashbacks.add(cb);
    }

    /** Members of the session's store, filtered by a keyword (phone, ID number or name) when one is sent. */
    public ArrayList<StoreCustomerInfoDTO> getCustomerListBySellerIdAndStoreId(String keyword, int pageNo, int pageSize) {
        Session s = Session.inStore();
        List<StoreCustomerInfoDTO> found = new ArrayList<StoreCustomerInfoDTO>();
        for (StoreCustomerInfoDTO m : Data.db.membersOf(s.storeId).values()) {
            if (keyword == null || keyword.isEmpty() || contains(m.getCustomerPhoneNumber(), keyword)
                    || contains(m.getIdNumber(), keyword) || contains(m.getRealName(), keyword) || contains(m.getDisplayName(), keyword)) {
                found.add(m);
            }
        }
        return Data.page(found, pageNo, pageSize);
    }

    static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    public Double getCustomerBalanceInStoreByCustomerId(Long customerId) {
        StoreCustomerInfoDTO m = Data.db.membersOf(Session.inStore().storeId).get(customerId);
        if (m == null) {
            throw new ServiceException(20004, "该用户不是本店会员");
        }
        return m.getBalance();
    }

    /** Makes the customer with that code a member of the session's store: 1 when new, 0 when already one. */
    public int followStoreBySeller(String code) {
        Session s = Session.inStore();
        Data.Customer c = Data.db.customerByCodeOrFail(code);
        if (Data.db.membersOf(s.storeId).containsKey(c.id)) {
            return 0;
        }
        Data.db.member(s.storeId, c);
        return 1;
    }

    public ArrayList<CashbackRecordDTO> getCashbackRecordBySellerIdAndStoreIdList(int pageSize, int pageNo) {
        return Data.page(records(Session.inStore().storeId, null), pageNo, pageSize);
    }

    public ArrayList<CashbackRecordDTO> getCashbackRecordByCustomerIdList(Long customerId, int pageSize, int pageNo) {
        return Data.page(records(Session.inStore().storeId, customerId), pageNo, pageSize);
    }

    /** Count and sum of the cashback of the session's store, or of one member when customerId is sent. */
    public CashbackRecordDTO getTheTotal(Long customerId) {
        List<CashbackRecordDTO> records = records(Session.inStore().storeId, customerId);
        double total = 0;
        for (CashbackRecordDTO r : records) {
            total += r.getBalance();
        }
        CashbackRecordDTO sum = new CashbackRecordDTO();
        sum.setCashbackRecordTotal(total);
        sum.setCashbackRecordNumber(records.size());
        return sum;
    }

    // Newest first.
    private static List<CashbackRecordDTO> records(long storeId, Long customerId) {
        List<CashbackRecordDTO> list = new ArrayList<CashbackRecordDTO>();
        for (Data.Cashback cb : Data.db.cashbacks) {
            if (cb.storeId == storeId && (customerId == null || cb.customerId == customerId)) {
                list.add(0, cb.record);
            }
        }
        return list;
    }

    public Integer getCustomerStoreIdTotalsService(Date from, Date to, String minTradeCount, String remark, Double amount1, Double amount2) {
        return matching(Session.inStore(), from, to, minTradeCount, amount1, amount2).size();
    }

    /** Credits cashbackFee to every member that matches, as getCustomerStoreIdTotalsService counts them. */
    public void addCashbackSelect(Date from, Date to, String minTradeCount, String cardName, Double amount1, Double amount2,
            Double cashbackFee, String remark) {
        Session s = Session.inStore();
        List<Data.Customer> found = matching(s, from, to, minTradeCount, amount1, amount2);
        if (found.isEmpty()) {
            throw new ServiceException(40002, "没有符合条件的会员");
        }
        for (Data.Customer c : found) {
            credit(s, c, cashbackFee == null ? 0 : cashbackFee);
        }
    }

    // Members whose finished receipts in the date range reach the minimum count and whose total lies in the
    // amount range; either end of a range may come first, and a null end is open.
    private static List<Data.Customer> matching(Session s, Date d1, Date d2, String minTradeCount, Double a1, Double a2) {
        int minCount = minTradeCount == null || minTradeCount.trim().isEmpty() ? 0 : Integer.parseInt(minTradeCount.trim());
        Double low = a1 == null || (a2 != null && a2 < a1) ? a2 : a1;
        Double high = low == a1 ? a2 : a1;
        List<Data.Customer> found = new ArrayList<Data.Customer>();
        for (StoreCustomerInfoDTO m : Data.db.membersOf(s.storeId).values()) {
            int count = 0;
            double total = 0;
            for (ReceiptsOrderDTO o : Data.db.receipts.values()) {
                if (o.getStoreId() == s.storeId && m.getCustomerId().equals(o.getCustomerId()) && o.getStatus() == ReceiptsHandler.DONE
                        && Data.between(o.getCreatedTime(), d1, d2)) {
                    count++;
                    total += o.getReceivableAmount() == null ? 0 : o.getReceivableAmount();
                }
            }
            if (count >= minCount && (low == null || total >= low) && (high == null || total <= high)) {
                found.add(Data.db.customers.get(m.getCustomerId()));
            }
        }
        return found;
    }
}
