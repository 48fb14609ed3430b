package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 支付单提交数据传输对象
 */
public class ReceiptsOrderSubmitDTO implements Serializable {
	/**
	 * 登录认证方式
	 */
	private Byte authMethod;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 折扣
	 */
	private Double discount;
	/**
	 * 优惠金额
	 */
	private Double discountAmount;
	/**
	 * 抹零金额
	 */
	private Double eraseAmount;
	/**
	 * 提货券列表
	 */
	private List gifttokenDTOList;
	/**
	 * 商品列表
	 */
	private List goodsDTOList;
	/**
	 * 合并卡支付金额
	 */
	private Double mergeCardPaymentAmount;
	/**
	 * 其他应收取合计金额
	 */
	private Double otherReceivableAmount;
	/**
	 * 其他应收取项列表
	 */
	private List otherReceivableDTOList;
	/**
	 * 支付金额
	 */
	private Double paymentAmount;
	/**
	 * 支付类型
	 */
	private Byte paymentType;
	/**
	 * 应收取合计金额
	 */
	private Double receivableAmount;
	/**
	 * 合计金额
	 */
	private Double totalAmount;
	/**
	 * 顾客人数
	 */
	private Integer consumerNumber;
	/**
	 * 顾客ID
	 */
	private Long customerId;
	/**
	 * 顾客手机号或身份证号
	 */
	private String customerPhoneNumberOrIdNumber;
	/**
	 * 收到的钱
	 */
	private Double actuallyAmount;
	/**
	 * 找零金额
	 */
	private Double changeAmount;
	/**
	 * 卖家店员ID
	 */
	private Long sellerId;
	/**
	 * 操作人ID
	 */
	private Long operatorId;
	/**
	 * 商店ID
	 */
	private Long storeId;

	/**
	 * 登录认证方式
	 * @return
	 */
	public Byte getAuthMethod() {
		// No serialVersionUID is declared, so the JVM derives one from the class members. Adding
		// or removing a member changes it, and instances serialized earlier then fail to read.
		return authMethod;
	}

	/**
	 * 描述
	 * @return
	 */
	public String getDescription() {
		// Setters store values as given. Nothing in this class checks ranges, nulls, or relations
		// among the amounts.
		return description;
	}

	/**
	 * 折扣
	 * @return
	 */
	public Double getDiscount() {
		return discount;
	}

	/**
	 * 优惠金额
	 * @return
	 */
	public Double getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * 抹零金额
	 * @return
	 */
	public Double getEraseAmount() {
		return eraseAmount;
	}

	/**
	 * 提货券列表
	 * @return
	 */
	public List getGifttokenDTOList() {
		// Raw List returned as stored. Element types are unchecked at compile time, and changes
		// made through the result show up here.
		return gifttokenDTOList;
	}

	/**
	 * 商品列表
	 * @return
	 */
	public List getGoodsDTOList() {
		return goodsDTOList;
	}

	/**
	 * 合并卡支付金额
	 * @return
	 */
	public Double getMergeCardPaymentAmount() {
		return mergeCardPaymentAmount;
	}

	/**
	 * 其他应收取合计金额
	 * @return
	 */
	public Double getOtherReceivableAmount() {
		return otherReceivableAmount;
	}

	/**
	 * 其他应收取项列表
	 * @return
	 */
	public List getOtherReceivableDTOList() {
		// This list exists here and in ReceiptsOrderSyncDTO but not in ReceiptsOrderDTO.
		// otherReceivableAmount is held separately and is not computed from it.
		return otherReceivableDTOList;
	}

	/**
	 * 支付金额
	 * @return
	 */
	public Double getPaymentAmount() {
		return paymentAmount;
	}

	/**
	 * 支付类型
	 * @return
	 */
	public Byte getPaymentType() {
		return paymentType;
	}

	/**
	 * 应收取合计金额
	 * @return
	 */
	public Double getReceivableAmount() {
		return receivableAmount;
	}

	/**
	 * 合计金额
	 * @return
	 */
	public Double getTotalAmount() {
		// Double, so sums of amounts carry binary rounding. For example, 0.1 + 0.2 is
		// 0.30000000000000004.
		return totalAmount;
	}

	/**
	 * 顾客人数
	 * @return
	 */
	public Integer getConsumerNumber() {
		return consumerNumber;
	}

	/**
	 * 顾客ID
	 * @return
	 */
	public Long getCustomerId() {
		return customerId;
	}

	/**
	 * 顾客手机号或身份证号
	 * @return
	 */
	public String getCustomerPhoneNumberOrIdNumber() {
		// One field holds either a phone number or an ID number. ReceiptsOrderDTO splits these
		// into customerPhoneNumber and customerIdNumber, and ReceiptsOrderSyncDTO names the field
		// phoneNumberOrIdNumber, so copying by matching property names pairs none of them.
		return customerPhoneNumberOrIdNumber;
	}

	/**
	 * 收到的钱
	 * @return
	 */
	public Double getActuallyAmount() {
		return actuallyAmount;
	}

	/**
	 * 找零金额
	 * @return
	 */
	public Double getChangeAmount() {
		// Taken as sent. It is not computed from actuallyAmount and paymentAmount in this class.
		return changeAmount;
	}

	/**
	 * 卖家店员ID
	 * @return
	 */
	public Long getSellerId() {
		return sellerId;
	}

	/**
	 * 操作人ID
	 * @return
	 */
	public Long getOperatorId() {
		return operatorId;
	}

	/**
	 * 商店ID
	 * @return
	 */
	public Long getStoreId() {
		return storeId;
	}

	/**
	 * 登录认证方式
	 * @param authMethod
	 */
	public void setAuthMethod(Byte authMethod) {
		this.authMethod = authMethod;
	}

	/**
	 * 描述
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 折扣
	 * @param discount
	 */
	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	/**
	 * 优惠金额
	 * @param discountAmount
	 */
	public void setDiscountAmount(Double discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * 抹零金额
	 * @param eraseAmount
	 */
	public void setEraseAmount(Double eraseAmount) {
		this.eraseAmount = eraseAmount;
	}

	/**
	 * 提货券列表
	 * @param gifttokenDTOList
	 */
	public void setGifttokenDTOList(List gifttokenDTOList) {
		this.gifttokenDTOList = gifttokenDTOList;
	}

	/**
	 * 商品列表
	 * @param goodsDTOList
	 */
	public void setGoodsDTOList(List goodsDTOList) {
		// Stores the caller's list without copying. Null is accepted.
		this.goodsDTOList = goodsDTOList;
	}

	/**
	 * 合并卡支付金额
	 * @param mergeCardPaymentAmount
	 */
	public void setMergeCardPaymentAmount(Double mergeCardPaymentAmount) {
		this.mergeCardPaymentAmount = mergeCardPaymentAmount;
	}

	/**
	 * 其他应收取合计金额
	 * @param otherReceivableAmount
	 */
	public void setOtherReceivableAmount(Double otherReceivableAmount) {
		this.otherReceivableAmount = otherReceivableAmount;
	}

	/**
	 * 其他应收取项列表
	 * @param otherReceivableDTOList
	 */
	public void setOtherReceivableDTOList(List otherReceivableDTOList) {
		this.otherReceivableDTOList = otherReceivableDTOList;
	}

	/**
	 * 支付金额
	 * @param paymentAmount
	 */
	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	/**
	 * 支付类型
	 * @param paymentType
	 */
	public void setPaymentType(Byte paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * 应收取合计金额
	 * @param receivableAmount
	 */
	public void setReceivableAmount(Double receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	/**
	 * 合计金额
	 * @param totalAmount
	 */
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * 顾客人数
	 * @param consumerNumber
	 */
	public void setConsumerNumber(Integer consumerNumber) {
		this.consumerNumber = consumerNumber;
	}

	/**
	 * 顾客ID
	 * @param customerId
	 */
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	/**
	 * 顾客手机号或身份证号
	 * @param customerPhoneNumberOrIdNumber
	 */
	public void setCustomerPhoneNumberOrIdNumber(
			String customerPhoneNumberOrIdNumber) {
		this.customerPhoneNumberOrIdNumber = customerPhoneNumberOrIdNumber;
	}

	/**
	 * 收到的钱
	 * @param actuallyAmount
	 */
	public void setActuallyAmount(Double actuallyAmount) {
		this.actuallyAmount = actuallyAmount;
	}

	/**
	 * 找零金额
	 * @param changeAmount
	 */
	public void setChangeAmount(Double changeAmount) {
		this.changeAmount = changeAmount;
	}

	/**
	 * 卖家店员ID
	 * @param sellerId
	 */
	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	/**
	 * 操作人ID
	 * @param operatorId
	 */
	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}

	/**
	 * 商店ID
	 * @param storeId
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
