/*
 * Declares the customer-facing reads on receipts orders, looked up by order id, by customer id or
 * by card id, plus one action that lets the customer complete a quick-receipt order with a remark.
 */
package com.x.mymall.receipts.contract.service;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;

import java.util.List;

public interface AppMyReceiptsOrderService {
	// 获取收款单商品列表
	List getReceiptsOrderGoodsList(Long receiptsOrderId);
	
	// 获取收款单赠品列表
	List getReceiptsOrderGifttokenList(Long receiptsOrderId);
	
	// 获取收款单其他应收列表
	List getReceiptsOrderOtherReceivableList(Long receiptsOrderId);
	
	// 获取我的收款单列表
	List getMyReceiptsOrderList(Long customerId, Byte auditCompletedTime, Integer pageNum, Integer pageSize);
	
	// 通过会员卡号获取收款单列表
	List getMyReceiptsOrderListByCardId(Long cardId, Byte auditCompletedTime, Integer pageNum, Integer pageSize);
	
	// 收款单流水列表
	List getReceiptsOrderLogList(Long receiptsOrderId);
	
	// 获取我的收款单详细信息
	ReceiptsOrderDTO getReceiptsOrderById(Long receiptsOrderId);
	
	// 顾客完成快收单
	ReceiptsOrderDTO completeReceiptsOrderByCustomer(Long receiptsOrderId, String remark);
}
