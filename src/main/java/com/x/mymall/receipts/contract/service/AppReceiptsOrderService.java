/*
 * Declares the salesperson-side operations on receipts orders: sending a verify code, creating an
 * order for an openId, fetching its QR code URL, paging lists and version info, changing the
 * payment method, cancelling or revoking, and bulk upload and lookup by id lists. Several reads
 * repeat those in AppMyReceiptsOrderService.
 */
package com.x.mymall.receipts.contract.service;

import com.x.mymall.receipts.contract.dto.ReceiptsOrderDTO;
import com.x.mymall.receipts.contract.dto.ReceiptsOrderSubmitDTO;

import java.util.List;

public interface AppReceiptsOrderService {
	//发送收款单验证码
	void sendReceiptsOrderVerifyCode(String phoneNumber, Double amount);
	
	//生成快收单
	ReceiptsOrderDTO createReceipts(ReceiptsOrderSubmitDTO receiptsOrderSubmitDTO, String openId);
	
	//获取收款单的微信二维码
	String getWXQRcodeUrl(Long receiptsOrderId);
	
	//获取业务员的收款单列表
	List getReceiptsOrderList(Integer pageNum, Integer pageSize);
	
	//获取业务员的收款单版本信息
	List getReceiptsOrderVersionInfo(Integer pageNum, Integer pageSize);

	//获取收款单详细信息
	ReceiptsOrderDTO getReceiptsOrderById(Long receiptsOrderId);
	
	//获取顾客门店的收款单列表
	List getReceiptsOrderListByCustomerInStore(Long customerId, Integer pageNum, Integer pageSize);
		
	//获取收款单商品列表
	List getReceiptsOrderGoodsList(Long receiptsOrderId);
		
	//获取收款单赠品列表
	List getReceiptsOrderGifttokenList(Long receiptsOrderId);
		
	//获取收款单其他应收列表
	List getReceiptsOrderOtherReceivableList(Long receiptsOrderId);
	
	//获取我的收款单列表
	List getMyReceiptsOrderList(Byte auditCompletedTime, Integer pageNum, Integer pageSize);
	
	//收款单流水列表
	List getReceiptsOrderLogList(Long receiptsOrderId);
	
	//更新收款单支付方式
	void changeReceiptsOrderAuthMethod(Long receiptsOrderId, Long paymentResultId, String errorMsg);
		
		// 取消快收单
	void cancelReceiptsOrder(Long id, String cancelRemark);
	
	// 撤销快收单
	void revokeReceiptsOrder(Long id, String revokeRemark);
	
	//获取收款单带商品信息
	ReceiptsOrderDTO getReceiptsOrderWithGoodsInfoById(Long receiptsOrderId);

	//收款单上传
	List uploadReceiptsOrder(List receiptsOrderList);
		
	//根据id批量获取收款单信息
	List getReceiptsOrderListByIds(List ids);
		
	//根据id批量获取版本信息
	List getReceiptsOrderVersionInfoByIds(List ids);

}
