package com.x.mymall.mall.contract.service;

import com.x.mymall.mall.contract.dto.MallOrderSearchDTO;

import java.util.Date;
import java.util.List;

public interface MallSellerOrderService {
	
	/**
	 * 服务场景：
	 * 卖家获取当前维度下商城订单列表，可以根据状态、类型、时间段来筛选
	 * 分页获取数据
	 * @param page
	 * @param pageSize
	 * @param status
	 * @param type
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public List getMallOrderListFor(Integer page,Integer pageSize, Integer status, Integer type, Date startTime, Date endTime);
	
	
	/**
	 * Seller-side list with no storeId parameter. The store comes from the seller's current scope.
	 */
	public List getMallOrderListInStoreBySeller(Integer page, Integer pageSize, Integer status, Integer type, Integer sortType);
	
	/**
	 * Same signature as MallOrderService.getOrderSearchCondition, offered for the seller side.
	 */
	public MallOrderSearchDTO getOrderSearchCondition();
	
}
