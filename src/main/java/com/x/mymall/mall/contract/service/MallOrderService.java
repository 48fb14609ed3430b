package com.x.mymall.mall.contract.service;

import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderSearchDTO;

import java.util.List;

/**
 * Buyer-side order operations. The "current user" methods take no user id, so the implementation
 * resolves the logged-in buyer itself.
 */
public interface MallOrderService {
	
	/**
	 * 创建商城订单前获取订单查询相关的数据
	 * 
	 * @return
	 */
	public MallOrderSearchDTO getOrderSearchCondition();
	
	/**
	 * 获取当前登录的用户的商城订单列表
	 * 
	 * @param page 页数
	 * @param pageSize 每页条数
	 * @return
	 */
	public List getMyMallOrderList(Integer page, Integer pageSize);
	
	/**
	 * 获取当前登录的买家用户维度下，根据订单状态分类获取商城订单列表
	 * 
	 * @param page 页数
	 * @param pageSize 每页条数
	 * @return
	 */
	public List getMyMallOrderListInStore(Long storeId, Integer status, Integer type, Integer sortType, Integer page, Integer pageSize);

	/**
	 * 生成商城订单
	 * 
	 * @param cardId
	 * @param num 商品数量
	 * @return
	 */
	public MallOrderDTO createGifttokenOrder(Long cardId, Integer num);
	
	/**
	 * Unlike createGifttokenOrder, this takes no quantity. The number ordered is fixed by the
	 * implementation.
	 */
	public MallOrderDTO createFreeGifttokenOrder(Long cardId);
	
	/**
	 * 生成预付卡订单
	 * @param cardId
	 * @param shopId
	 * @return
	 */
	public MallOrderDTO createPrepaidCardOrder(Long cardId,Long shopId);
	
	/**
	 * <p>Title: createPrepaidCardOrderByMobilePhoneNumber</p>
	 * <p>Description: 根据大卡向小卡代充话费</p>
	 * @return
	 */
	public MallOrderDTO createPrepaidCardOrderByMobilePhoneNumber(Long cardId,String mobilePhoneNumber,Long shopId);
	
	/**
	 * <p>Title: createGifttokenOrderByMobilePhoneNumber</p>
	 * <p>Description: 根据大卡向小卡代充电子卡券（10元，20元...）</p>
	 * @return
	 */
	public MallOrderDTO createGifttokenOrderByMobilePhoneNumber(Long cardId, Integer num,String mobilePhoneNumber);
	
	/**
	 * Looks up by the order number string. getMallOrderInfoById looks up by the numeric
	 * mall_order_id instead.
	 */
	public MallOrderDTO getMallOrderInfoByOrderNo(String mallOrderNo);
	
	/**
	 * 根据mall_order_id获取订单详情
	 * 
	 * @return
	 */
	public MallOrderDTO getMallOrderInfoById(Long Id);
	
	/**
	 * 客户改变订单状态为取消（所有）
	 * 
	 * @param orderId
	 * @param cancelCode
	 */
	public void cancelMallOrderByCustomer(Long orderId, String cancelCode);
	
}
