/*
 * Contract for querying a customer's assets, such as gift tokens, prepaid cards, bills, trade
 * orders and gift bags, and for a few asset actions. Paging is passed in one of two shapes:
 * (pageNo, pageSize) or (recordLimit, pageNo). Methods named My… and checkMyAssetUpdate take no
 * customer argument, so they do not name the customer they concern.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;
import com.x.mymall.store.contract.dto.CustomerPrepaidCardDTO;
import com.x.mymall.store.contract.dto.TradeOrderDTO;

import java.util.List;
import java.util.Map;

/**
 * 管理用户的账户信息如余额，卡券，积分
 */
public interface AssetService {

    /**
     * typeNo is an int selector whose values are defined only by implementations.
     */
    List<CustomerGiftTokenDTO> getAllTicketList(int pageNo, int pageSize, int typeNo);

    /**
     * Returns an untyped map, so callers must know which keys and value types the implementation
     * puts in it.
     */
    Map<String,Object> checkMyAssetUpdate();

    /**
     * 根据订单ID获取订单所有商品（含有卡券商品的列表）
     */
    List getGoodsListByTrade(long tradeOrderId,int recordLimit,int pageNo);

    List<CustomerGiftTokenDTO> getGiftTokenListByTradeOrderId(long tradeOrderId);

    List getStoreListByGiftToken(long giftTokenId);

    /**
     * Argument order differs across this interface: here it is (pageNo, pageSize), while the
     * trade-order queries take (recordLimit, pageNo). Swapping them compiles silently because both
     * are int.
     */
    List<CustomerGiftTokenDTO> getGiftTokenListInStore(long storeId, int pageNo, int pageSize);

    List getStoreListByPrepaidCard(long cardId);

    List getStoreListByGiftGoodsId(long goodsId);

    List getTradeOrderListByCustomerInStore(long storeId, int recordLimit, int pageNo);

    List<CustomerGiftTokenDTO> getCustomerGiftPackItemList(int giftPackId, int pageNo);

    List<CustomerGiftTokenDTO> getMyGiftTokenList(int pageNo, int pageSize, int where);

    CustomerGiftTokenDTO getGiftToken(long customerGiftId);

    CustomerPrepaidCardDTO getPrepaidCardInfo(long cardId);

    CustomerPrepaidCardDTO getPrepaidCardInStore(long storeId);

    List getPrepaidCardBillsList(long cardId, int pageNo, int pageSize);

    List<TradeOrderDTO> getTradeOrderListByPrepaidCard(long prepaidCardId, int pageNo, int pageSize);

    List<CustomerPrepaidCardDTO> getMyPrepaidCardList();

    List<CustomerPrepaidCardDTO> getMyPrepaidCardSimpleList();

    List getPrepaidRuleList(long storeId);

    List<CustomerGiftTokenDTO> getMyGoodsTicketList(int pageNo, int pageSize, int where);

    TradeOrderDTO getTradeOrderById(long tradeOrderId);

    /**
     * Takes the ticket as a boxed Long, so null is a legal argument, unlike the primitive long ids
     * elsewhere in this interface.
     */
    CustomerGiftTokenDTO presentedGoodsTicket(String code, Long goodsTicketId);


    /**
     * Returns nothing, so a caller learns of a failure only through an exception.
     */
    void setPreSelectedForGiftToken(Long giftTokenId);



    List<TradeOrderDTO> getTradeOrderListByCustomer(int recordLimit, int pageNo);

    /**
     * 送出的赠品包
     */
    List getMySendGiftBag(int recordLimit, int pageNo);

    /**
     * 我的赠品
     */
    List<CustomerGiftTokenDTO> getMyReceiveGiftBag(int pageNo, int pageSize);

}
