/*
 * Contract for gift tokens that come from definitions with a version, covering listing, dynamic
 * secure codes, expiry checks, recycling by code and pre-selection.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.CustomerGiftTokenDTO;

import java.util.List;

public interface MoreCustomerGiftService {
    List<CustomerGiftTokenDTO> getCustomerGiftTokenListApp(int pageNo, int pageSize);

    CustomerGiftTokenDTO getCustomerGiftTokenByGiftDefId(Long giftDefId);

    List<CustomerGiftTokenDTO> getCustomerGoodsTicketListApp(int pageNo, int pageSize);

    /**
     * Combines a definition id, a version and a token id into the request;
     * recycleMoreGiftTokenByDynamicSecureCode takes a code back in as a String.
     */
    String getMoreGiftDynamicSecureCode(Long giftDefId, Integer version, Long giftTokenId);

    /**
     * The token id is a String here, while the pre-selection methods take a Long.
     */
    CustomerGiftTokenDTO getMoreGiftTokenIsExpire(String giftTokenId);

    CustomerGiftTokenDTO recycleMoreGiftTokenByDynamicSecureCode(String dynamicSecureCode);

    /**
     * Pairs with cancelPreSelectedMoreGiftToken; only the setter takes an index.
     */
    void setPreSelectedMoreGiftToken(Long giftTokenId, Integer index);

    void cancelPreSelectedMoreGiftToken(Long giftTokenId);
}
