package com.x.mymall.mall.contract.service;

import com.x.mymall.mall.contract.dto.MallGoodsDTO;
import com.x.mymall.mall.contract.dto.MallPrepaidCardDTO;

import java.util.List;

/**
 * Read-side contract for mall goods, gift tokens and prepaid cards. The list methods return a raw
 * List, so the element type is set by the implementation, not by this interface.
 */
public interface MallGoodsService {
	/**
     * 获取收费电子商品 电子卡券
     * @param page
     * @return
     */
   public List getChargeMallGiftDef(Long merchantCardId,int page,int pageSize);

   /**
     * 	获取免费电子商品  电子卡券
	 * @param page 页次
	 * @return
     */
   public List getFreeMallGiftDef(Long merchantCardId,int page,int pageSize);

   /**
     * 	获取免费电子商品  电子卡券
	 * @param page 页次
	 * @param showSign 0，为无需等级 1，为推广专属  2，为会员专享
	 * @return
	 */
   public List getFreeMallGiftDefByShowSign(Long merchantCardId,int page,int pageSize,Integer showSign);

   
   /**
    * Looks up a prepaid card goods entry by its id.
    */
   public MallPrepaidCardDTO getMallCardGoods(Long id);
   
   /**
    * Looks up one goods record by its id.
    */
   public MallGoodsDTO getMallGoods(Long mallGoodsId);
   
   /**
    * 获取商品使用规则
    * @param goodsId
    * @return
    */
   public String getGiftRule(Long goodsId);

	/**
	 * 商品列表搜索
	 * @param type 类型 0：普通商品 1：优惠券
	 * @param storeId 所属商店 为空表示平台
	 * @param categoryId 商品所属分类id
	 * @param keyword  筛选条件
	 * @param sortType  排序方式
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public List getMallGoodsList(Integer type,Long storeId,Long categoryId,String keyword,Integer sortType,Integer pageIndex,Integer pageSize, Integer status);
	
	/**
	 * <p>Title: getPrepaidCardInSellerByCardId</p>
	 * <p>Description: 根据预付卡子卡获取存在于商户/商家/母卡的母卡信息</p>
	 * @return
	 */
	public List getPrepaidCardInSellerByCardId(Long prepaidCardId);
	
	/**
	 * <p>Title: getPrepaidCardInSellerByStoreId</p>
	 * <p>Description: 根据商铺id获取存在于商铺的母卡信息</p>
	 * @param storeId
	 * @return
	 */
	public List getPrepaidCardInSellerByStoreId(Long storeId);
}
