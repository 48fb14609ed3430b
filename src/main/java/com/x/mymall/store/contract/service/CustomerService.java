/*
 * Contract for per-store customer lists and per-customer balance and trade totals; storeId is
 * passed as a String.
 */
package com.x.mymall.store.contract.service;

import java.util.List;

public interface CustomerService {

    List getCustomerListBySellerIdAndStoreId(String storeId, int pageNo, int pageSize);

    Double getCustomerBalanceInStoreByCustomerId(Long customerId);

    Double getCustomerTradeMoneyByCustomerId(Long customerId);

}
