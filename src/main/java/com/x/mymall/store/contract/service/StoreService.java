/*
 * Contract for listing ad and followed stores, reading store details and following stores.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.account.contract.dto.StoreDTO;

import java.util.List;

public interface StoreService {

    List<StoreDTO> getAdStoreList(Integer type, Long sellerId, Integer pageNo, Integer pageSize);

    List<StoreDTO> getMyFollowingStore(int pageNo, int pageSize);

    List<StoreDTO> getMyFollowingStoreByInSeller(int pageNo, int pageSize, long sellerId);

    StoreDTO getStoreInfo(long storeId);

    void followStore(Long storeId);

    /**
     * Unlike followStore, which returns void, the two follow variants return an int whose meaning
     * is set by the implementation.
     */
    int followStoreFrom(Long storeId, String referCode);

    int followStoreBySeller(String sellerCode);
}
