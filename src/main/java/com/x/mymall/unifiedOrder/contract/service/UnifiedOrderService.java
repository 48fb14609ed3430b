package com.x.mymall.unifiedOrder.contract.service;

import com.x.mymall.mall.contract.dto.EmployeeExpenseCardOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderDTO;
import com.x.mymall.mall.contract.dto.MallOrderGoodsDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderDetailDTO;
import com.x.mymall.unifiedOrder.contract.dto.UnifiedOrderSeatConfigDTO;

import java.util.Date;
import java.util.List;

/**
 * Unified (table) orders of the current store, its seats and the stored-value card sales made by its
 * operators. Orders are found by their number (table or room number); an order stays open until it is
 * settled or revoked. Lists are raw ArrayLists of the DTO named in each comment.
 */
public interface UnifiedOrderService {

	/**
	 * 餐台列表, 从第start条起最多count条
	 * @return UnifiedOrderSeatConfigDTO
	 */
	List getSeatConfigList(Integer start, Integer count);

	/**
	 * 保存餐台: 无id为新增, 有id为修改; 编号在本店唯一
	 */
	UnifiedOrderSeatConfigDTO saveSeatConfig(UnifiedOrderSeatConfigDTO seatConfig);

	/**
	 * 删除餐台
	 */
	void removeSeatConfig(Long seatConfigId);

	/**
	 * 检查编号能否用于该操作: 1 下单时该编号不能有未结账的订单, 3 追加、5 撤单、6 撤销商品时必须有
	 * @return 该编号未结账的订单, 下单时为null
	 */
	UnifiedOrderDTO checkOrderNumber(Integer number, Integer actionCode);

	/**
	 * 按编号取未结账的订单及其明细(UnifiedOrderDetailDTO); actionCode为4(核准)时只含未核准的明细
	 */
	UnifiedOrderDTO getOrderByNumber(Integer number, Integer actionCode);

	/**
	 * 下单: 明细为UnifiedOrderDetailDTO, phone为会员手机号或编码, 可为空
	 */
	UnifiedOrderDTO createOrder(List details, Integer number, String phone);

	/**
	 * 向该编号未结账的订单追加商品
	 */
	UnifiedOrderDTO addOrder(Integer number, String phone, List details);

	/**
	 * 未结账的订单, keyword为编号或会员手机号, 可为空
	 * @return UnifiedOrderDTO
	 */
	List getUnpaidOrderList(String keyword, Integer pageIndex, Integer pageSize);

	/**
	 * 结账(多个为合单): 各订单不能有未核准的商品
	 * @return 合并后的商品明细UnifiedOrderDetailDTO, 同一商品同一价格合为一行
	 */
	List checkoutOrders(List orderIds);

	/**
	 * 打印预结单
	 */
	void printOrders(List orderIds);

	/**
	 * 核准明细
	 */
	void confirmOrderDetails(List detailIds);

	/**
	 * 撤销整单
	 */
	void revokeOrder(Long orderId);

	/**
	 * 对订单的一个商品加单(operateType 0)或退单(operateType 1), 数量为quantity
	 */
	void operateOrderDetail(Long orderId, UnifiedOrderDetailDTO detail);

	/**
	 * 撤销一条未核准的明细, 它不再计入合计
	 */
	void revokeOrderDetail(Long detailId, String remark);

	/**
	 * 订单的操作明细: 按时间的全部明细, 含已撤销的
	 * @return UnifiedOrderDetailDTO
	 */
	List getOrderOperateList(Long orderId);

	/**
	 * 售卖储值卡可用的付款方式
	 * @return PaymentTypeDTO
	 */
	List getPaymentTypeList();

	/**
	 * 售卖储值卡: 校验手机验证码; 微信付款(3)的订单待支付, 其付款信息含支付链接, 其余付款方式直接完成
	 */
	MallOrderDTO createExpenseCardOrder(Long cardGoodsId, Integer count, String phone, Integer paymentType,
			String verifyCode, String remark);

	/**
	 * 售卖其他金额的储值卡: goods的原价为面值, 单价为售价; 其余同createExpenseCardOrder
	 */
	MallOrderDTO createOtherAmountCardOrder(MallOrderGoodsDTO goods, String phone, Integer paymentType,
			String verifyCode, String remark);

	/**
	 * 各店员售卖储值卡的合计, keyword为店员姓名或顾客手机号
	 * @return EmployeeExpenseCardOrderDTO
	 */
	List getEmployeeExpenseCardOrderList(String keyword, Date startTime, Date endTime, Integer pageIndex,
			Integer pageSize);

	/**
	 * 同条件下全部店员的合计
	 */
	EmployeeExpenseCardOrderDTO getExpenseCardOrderSummary(String keyword, Date startTime, Date endTime);
}
