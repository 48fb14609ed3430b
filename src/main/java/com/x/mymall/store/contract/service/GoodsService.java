/*
 * Contract for goods management: add, delete, update and paged listing of goods for a seller, plus
 * lookups by id, barcode, trade, unit and category.
 */
package com.x.mymall.store.contract.service;

import com.x.mymall.store.contract.dto.GoodsDTO;

import java.util.List;

/**
 * 商品管理业务服务接口
 */
public interface GoodsService {

    /**
     * The image travels as a separate byte array rather than inside GoodsDTO.
     */
    GoodsDTO addGoods(GoodsDTO goodsDTO, byte[] image);

    void delGoodsByGoodsId(Long goodsId);

    /**
     * A final modifier on a parameter of an interface method binds no implementation; each
     * implementation chooses its own.
     */
    GoodsDTO uploadGoodsInfo(final GoodsDTO goodsDTO);

    /**
     * 商家获取的商品列表
     */
    List<GoodsDTO> getGoodsListBySeller(Integer pageNo, Integer pageSize);

    List<GoodsDTO> getGoodsListBySellerForVersionInfo(Integer pageNo, Integer pageSize);

    List<GoodsDTO> getGoodsVersionPageList(int pageNo, int pageSize);

    List<GoodsDTO> getGoodsListByTrade(long tradeOrderId, int recordLimit, int pageNo);

    List getGoodsUnitList();

    List getGoodsCategoryListBySeller();

    Integer getGoodsCountBySeller();

    GoodsDTO getGoodsInfoByBarcode(String barcode);

    GoodsDTO getGoodsInfoById(Long goodsId);

    /**
     * Batch forms of the single-item lookups take a list of ids or barcodes and return a list of
     * DTOs.
     */
    List<GoodsDTO> getGoodsInfoByIds(List<Long> goodsIds);

    /**
     * 获取商品列表
     * @param barcodes barcode列表
     * @return List<GoodsDTO>
     */
    List<GoodsDTO> getGoodsListByBarcodeList(List<String> barcodes);



}
