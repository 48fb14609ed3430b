/*
 * Contract for reading cashback records and totals and for granting cashback to one customer, a
 * batch or a filtered set.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.CashbackRecordDTO;

import java.util.Date;
import java.util.List;

public interface CashbackService {

    /**
     * 返利信息
     */
    List<CashbackRecordDTO> getCashbackRecordByCustomerIdList(Long tradeId, int pageSize, int pageNo);

    List<CashbackRecordDTO> getCashbackRecordBySellerIdAndStoreIdList(int pageSize, int pageNo);

    CashbackRecordDTO getTheTotal(Long customerId);

    /**
     * The Min/Max pairs bound a range of total fees; all filters are boxed and can be null.
     */
    Integer getCustomerStoreIdTotalsService(Date orderTime, Date registerTime, String cardLevel, String remark, Double totalFeeMax, Double totalFeeMin);

    /**
     * Ids are passed as String here, but as Long in the other methods of this interface.
     */
    void addCashback(String operatorId, Double cashbackFee, String customerId);

    void addCashbackBatch(List<Long> customerIds);

    void addCashbackSelect(Date orderTimeMax, Date orderTimeMin, String cardLevel, String cardName, Double totalFeeMax, Double totalFeeMin, Double cashbackFee, String customerId);
}
