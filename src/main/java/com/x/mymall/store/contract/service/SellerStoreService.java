/*
 * Seller- and store-side contract for trade order lists, customer gift token lookup and recycling,
 * prepaid and consumption order creation, cashback grants, verification codes and store lists.
 * Several flows are split across a call that issues a code and a call that consumes it. Id types
 * are mixed, with storeId given as long in some methods and as int in others, so callers must
 * match each signature.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.CustomerAssetInfoDTO;
import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.TradeOrderDTO;

import java.util.Date;
import java.util.List;

public interface SellerStoreService {

    List<TradeOrderDTO> getTradeOrderListBySeller(int recordLimit, int pageNo);

    List<TradeOrderDTO> getTradeOrderListByStore(long storeId, int recordLimit, int pageNo);

    /**
     * Every parameter is boxed, so null can be passed for any of them.
     */
    List getGifttokenListByCustomerInStore(Long customerId, Integer appId, Integer recordLimit, Integer pageNo);

    List<TradeOrderDTO> getTradeOrderListForEmployee(int recordLimit, int pageNo);

    /**
     * Gift tokens can be looked up and recycled through a dynamic secure code, and these methods
     * take or return that code as a String.
     */
    String getCustomerGiftDynamicSecureCode(Long giftTokenId);

    CustomerGiftTokenDTO getCustomerGiftByCustomerGiftId(Long giftId);

    CustomerGiftTokenDTO getCustomerGiftByDynamicSecureCode(String dynamicSecureCode);

    CustomerGiftTokenDTO recycleGiftTokenByDynamicSecureCode(String dynamicSecureCode);

    List getMyRecycleGiftTokenHistoryList(Date orderTimeMax, Date orderTimeMin, Integer pageSize, Integer pageNo);

    /**
     * Pairs with recycleGiftTokenBySMSVerifyCode: both take the same giftTokenIds list, and the
     * recycle call also takes the verifyCode.
     */
    void sendRecycleGiftTokenVerifyCode(String customerCode, List<Long> giftTokenIds);

    List<CustomerGiftTokenDTO> recycleGiftTokenBySMSVerifyCode(List<Long> giftTokenIds, String verifyCode);

    CustomerGiftTokenDTO recycleGiftToken(long customerGiftId);

    List<CustomerGiftTokenDTO> recycleGiftTokenAllList(List<Long> giftTokenIds);

    List getAcquireGiftDefList();

    List getGiftTokenDefList();

    /**
     * codes is a single String and appIds a single int, despite the plural names.
     */
    void giveCustomerGiftToken(long customerId, String codes, int appIds);

    /**
     * storeId is an int here but a long in getTradeOrderListByStore.
     */
    void giveCustomerGiftTokenForTrade(long tradeOrderId, long sellerId, int storeId);

    void createPrepaidOrder(String customerCode, long sellerId, double money, int storeId, String verifyCode);

    /**
     * verifyCode is the last argument here but the second in
     * createConsumeOrderByCustomerSecureCode, so positional calls must follow each signature.
     */
    TradeOrderDTO createConsumeOrderByPhoneNumberOrIdNumber(String customerCode, long sellerId, List<Long> giftIds, List<Long> goodsIds, Double discount, Double total, Double payment, int paymentType, Boolean type, String verifyCode);

    /**
     * The amount is a primitive double, so it cannot be null, unlike the boxed Double amounts of
     * the order methods.
     */
    void sendTradeOrderVerifyCode(String customerCode, double money, int appId);

    TradeOrderDTO createConsumeOrderByCustomerSecureCode(String customerCode, String verifyCode, Long sellerId, List<Long> giftIds, List<Long> goodsIds, Double discount, Double total, Double payment, int paymentType, Boolean type);

    void giveCashback(String customerCode, double money, String verifyCode, long sellerId);

    void giveCashbackForTrade(long tradeOrderId, double money, String verifyCode, long sellerId);


    List getStoreList();

    CustomerAssetInfoDTO getCustomerAssetInfoInStore(String customerCode, Long storeId);

    /**
     * Same parameter layout as createConsumeOrderByCustomerSecureCode, except that discount, total
     * and payment are Integer instead of Double.
     */
    TradeOrderDTO createConsumeOrderByCustomerSecureCode1(String customerCode, String verifyCode, Long sellerId, List<Long> giftIds, List<Long> goodsIds, Integer discount, Integer total, Integer payment, int paymentType, Boolean type);

    /**
     * Integer-amount counterpart of createConsumeOrderByPhoneNumberOrIdNumber, with the same
     * argument order.
     */
    TradeOrderDTO createConsumeOrderByPhoneNumberOrIdNumber1(String customerCode, long sellerId, List<Long> giftIds, List<Long> goodsIds, Integer discount, Integer total, Integer payment, int paymentType, Boolean type, String verifyCode);

}
