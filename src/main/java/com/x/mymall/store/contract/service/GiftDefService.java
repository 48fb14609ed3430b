/*
 * Contract for managing gift token definitions through add, detail, list, update and delete
 * operations.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.GiftTokenDefAppDTO;

import java.util.List;

public interface GiftDefService {

    /**
     * 获取店铺活动列表
     */
    List<GiftTokenDefAppDTO> getGiftTokenDefListApp(String keyword, Integer pageSize, Integer pageNo);

    List checkGiftTokenDefGoodsList(Long goodsId);

    /**
     * Add and update take raw bytes alongside the DTO, so the binary content travels separately
     * from the DTO fields.
     */
    GiftTokenDefAppDTO addGiftTokenDefApp(GiftTokenDefAppDTO giftTokenDefAppDTO, byte[] bytes);

    GiftTokenDefAppDTO checkGiftTokenDefDetail(Long giftDefId);

    void delGiftTokenDefApp(Long gid);

    GiftTokenDefAppDTO updateGiftTokenDefApp(GiftTokenDefAppDTO giftTokenDefAppDTO, byte[] bytes);

}
