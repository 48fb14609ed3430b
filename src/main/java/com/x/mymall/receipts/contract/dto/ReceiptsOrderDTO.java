package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 支付单数据传输对象
 */
public class ReceiptsOrderDTO implements Serializable {
	
	/**
	 * An explicit value keeps the stream identity fixed when members are added. Changing it makes
	 * instances serialized earlier fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 登录认证方式
	 */
	private Byte authMethod;
	/**
	 * 创建时间
	 */
	private Date createdTime;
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
	 * 完成支付时间
	 */
	private Date finishedTime;
	/**
	 * 提货券数量
	 */
	private Integer gifttokenCount;
	/**
	 * 提货券列表
	 */
	private List gifttokenDTOList;
	/**
	 * 提货券合计金额
	 */
	private Double gifttokenTotalAmount;
	/**
	 * 商品总件数
	 */
	private Integer goodsCount;
	/**
	 * 商品列表
	 */
	private List goodsDTOList;
	/**
	 * 商品合计金额
	 */
	private Double goodsTotalAmount;
	/**
	 * 外部交易ID
	 */
	private String outTradeId;
	/**
	 * 支付金额
	 */
	private Double paymentAmount;
	/**
	 * 支付信息
	 */
	private String paymentMessage;
	/**
	 * 支付网关提供商
	 */
	private String paymentProvider;
	/**
	 * 支付时间
	 */
	private Date paymentTime;
	/**
	 * 支付类型
	 */
	private Byte paymentType;
	/**
	 * 附言
	 */
	private String postscript;
	/**
	 * 优惠合计金额
	 */
	private Double preferenceTotalAmount;
	/**
	 * 发票号码
	 */
	private String invoiceNo;
	/**
	 * 合并卡支付金额
	 */
	private Double mergeCardPaymentAmount;
	/**
	 * 储值卡ID
	 */
	private Long prepaidCardId;
	/**
	 * 应收取合计金额
	 */
	private Double receivableAmount;
	/**
	 * 其他应收取合计金额
	 */
	private Double otherReceivableAmount;
	/**
	 * 撤销操作人ID
	 */
	private Long revokeOperatorId;
	/**
	 * 撤销操作人姓名
	 */
	private String revokeOperatorName;
	/**
	 * 撤销备注
	 */
	private String revokeRemark;
	/**
	 * 撤销时间
	 */
	private Date revokeTime;
	/**
	 * 序列号
	 */
	private String serialNumber;
	/**
	 * 顾客人数
	 */
	private Integer consumerNumber;
	/**
	 * 顾客ID
	 */
	private Long customerId;
	/**
	 * 顾客手机号
	 */
	private String customerPhoneNumber;
	/**
	 * 身份证号
	 */
	private String customerIdNumber;
	/**
	 * 收到的钱
	 */
	private Double actuallyAmount;
	/**
	 * 找零金额
	 */
	private Double changeAmount;
	/**
	 * 状态
	 */
	private Byte status;
	/**
	 * 卖家店员ID
	 */
	private Long sellerId;
	/**
	 * 操作人ID
	 */
	private Long operatorId;
	/**
	 * 操作人姓名
	 */
	private String operatorName;
	/**
	 * 商店ID
	 */
	private Long storeId;
	/**
	 * 店铺LOGO图片地址
	 */
	private String storeLogoImageUrl;
	/**
	 * 店铺名称
	 */
	private String storeName;
	/**
	 * 合计金额
	 */
	private Double totalAmount;
	/**
	 * 折扣信息ID
	 */
	private Long discountInfoId;
	/**
	 * 本地ID
	 */
	private Long localId;
	/**
	 * 最后更新时间
	 */
	private Date updatedTime;
	/**
	 * 版本号
	 */
	private Integer version;
	/**
	 * ID
	 */
	private Long id;

	/**
	 * SerialVersionUID
	 * @return
	 */
	public static long getSerialVersionUID() {
		// Because this method is static, java.beans introspection does not list it as a property,
		// so it is not treated like the instance getters.
		return serialVersionUID;
	}

	/**
	 * 登录认证方式
	 * @return
	 */
	public Byte getAuthMethod() {
		// Every field uses a wrapper type, so null means not set. Unboxing a null throws
		// NullPointerException, for example when the result of getAuthMethod() is assigned to a
		// byte.
		return authMethod;
	}

	/**
	 * 创建时间
	 * @return
	 */
	public Date getCreatedTime() {
		// Returns the stored Date itself. Calling setTime on the result changes this object, and
		// the same holds for every Date getter here.
		return createdTime;
	}

	/**
	 * 描述
	 * @return
	 */
	public String getDescription() {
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
		// Amounts are binary doubles, so arithmetic on them rounds. For example, 0.1 + 0.2 gives
		// 0.30000000000000004.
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
	 * 完成支付时间
	 * @return
	 */
	public Date getFinishedTime() {
		return finishedTime;
	}

	/**
	 * 提货券数量
	 * @return
	 */
	public Integer getGifttokenCount() {
		// The count is stored on its own. Nothing in this class ties gifttokenCount to the size of
		// gifttokenDTOList.
		return gifttokenCount;
	}

	/**
	 * 提货券列表
	 * @return
	 */
	public List getGifttokenDTOList() {
		// Raw List, so the element type is not checked at compile time and readers must cast
		// elements. The stored list is returned as is, so changes made through it show up here.
		return gifttokenDTOList;
	}

	/**
	 * 提货券合计金额
	 * @return
	 */
	public Double getGifttokenTotalAmount() {
		// Held as set. No setter in this class recomputes a total from the lists or from the other
		// amounts.
		return gifttokenTotalAmount;
	}

	/**
	 * 商品总件数
	 * @return
	 */
	public Integer getGoodsCount() {
		// goodsCount is stored on its own and is not derived from goodsDTOList here.
		return goodsCount;
	}

	/**
	 * 商品列表
	 * @return
	 */
	public List getGoodsDTOList() {
		// Same raw, shared list behaviour as getGifttokenDTOList.
		return goodsDTOList;
	}

	/**
	 * 商品合计金额
	 * @return
	 */
	public Double getGoodsTotalAmount() {
		return goodsTotalAmount;
	}

	/**
	 * 外部交易ID
	 * @return
	 */
	public String getOutTradeId() {
		return outTradeId;
	}

	/**
	 * 支付金额
	 * @return
	 */
	public Double getPaymentAmount() {
		return paymentAmount;
	}

	/**
	 * 支付信息
	 * @return
	 */
	public String getPaymentMessage() {
		return paymentMessage;
	}

	/**
	 * 支付网关提供商
	 * @return
	 */
	public String getPaymentProvider() {
		return paymentProvider;
	}

	/**
	 * 支付时间
	 * @return
	 */
	public Date getPaymentTime() {
		return paymentTime;
	}

	/**
	 * 支付类型
	 * @return
	 */
	public Byte getPaymentType() {
		return paymentType;
	}

	/**
	 * 附言
	 * @return
	 */
	public String getPostscript() {
		return postscript;
	}

	/**
	 * 优惠合计金额
	 * @return
	 */
	public Double getPreferenceTotalAmount() {
		return preferenceTotalAmount;
	}

	/**
	 * 发票号码
	 * @return
	 */
	public String getInvoiceNo() {
		return invoiceNo;
	}

	/**
	 * 合并卡支付金额
	 * @return
	 */
	public Double getMergeCardPaymentAmount() {
		return mergeCardPaymentAmount;
	}

	/**
	 * 储值卡ID
	 * @return
	 */
	public Long getPrepaidCardId() {
		return prepaidCardId;
	}

	/**
	 * 应收取合计金额
	 * @return
	 */
	public Double getReceivableAmount() {
		return receivableAmount;
	}

	/**
	 * 其他应收取合计金额
	 * @return
	 */
	public Double getOtherReceivableAmount() {
		return otherReceivableAmount;
	}

	/**
	 * 撤销操作人ID
	 * @return
	 */
	public Long getRevokeOperatorId() {
		return revokeOperatorId;
	}

	/**
	 * 撤销操作人姓名
	 * @return
	 */
	public String getRevokeOperatorName() {
		return revokeOperatorName;
	}

	/**
	 * 撤销备注
	 * @return
	 */
	public String getRevokeRemark() {
		return revokeRemark;
	}

	/**
	 * 撤销时间
	 * @return
	 */
	public Date getRevokeTime() {
		return revokeTime;
	}

	/**
	 * 序列号
	 * @return
	 */
	public String getSerialNumber() {
		return serialNumber;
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
	 * 顾客手机号
	 * @return
	 */
	public String getCustomerPhoneNumber() {
		// Phone number and ID number are kept in separate fields here. ReceiptsOrderSubmitDTO
		// carries them in one combined field.
		return customerPhoneNumber;
	}

	/**
	 * 身份证号
	 * @return
	 */
	public String getCustomerIdNumber() {
		return customerIdNumber;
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
		return changeAmount;
	}

	/**
	 * 状态
	 * @return
	 */
	public Byte getStatus() {
		// A Byte code, so values are limited to -128..127. The same applies to authMethod and
		// paymentType.
		return status;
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
	 * 操作人姓名
	 * @return
	 */
	public String getOperatorName() {
		return operatorName;
	}

	/**
	 * 商店ID
	 * @return
	 */
	public Long getStoreId() {
		return storeId;
	}

	/**
	 * 店铺LOGO图片地址
	 * @return
	 */
	public String getStoreLogoImageUrl() {
		return storeLogoImageUrl;
	}

	/**
	 * 店铺名称
	 * @return
	 */
	public String getStoreName() {
		return storeName;
	}

	/**
	 * 合计金额
	 * @return
	 */
	public Double getTotalAmount() {
		// Each amount holds exactly what was last set. Setting one never adjusts receivableAmount,
		// paymentAmount, changeAmount or any other amount.
		return totalAmount;
	}

	/**
	 * 折扣信息ID
	 * @return
	 */
	public Long getDiscountInfoId() {
		return discountInfoId;
	}

	/**
	 * 本地ID
	 * @return
	 */
	public Long getLocalId() {
		return localId;
	}

	/**
	 * 最后更新时间
	 * @return
	 */
	public Date getUpdatedTime() {
		return updatedTime;
	}

	/**
	 * 版本号
	 * @return
	 */
	public Integer getVersion() {
		// A plain value that no method here increments.
		return version;
	}

	/**
	 * ID
	 * @return
	 */
	public Long getId() {
		// No equals or hashCode is declared, so two instances with the same id are still different
		// keys in sets and maps.
		return id;
	}

	/**
	 * 登录认证方式
	 * @param authMethod
	 */
	public void setAuthMethod(Byte authMethod) {
		this.authMethod = authMethod;
	}

	/**
	 * 创建时间
	 * @param createdTime
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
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
	 * 完成支付时间
	 * @param finishedTime
	 */
	public void setFinishedTime(Date finishedTime) {
		this.finishedTime = finishedTime;
	}

	/**
	 * 提货券数量
	 * @param gifttokenCount
	 */
	public void setGifttokenCount(Integer gifttokenCount) {
		this.gifttokenCount = gifttokenCount;
	}

	/**
	 * 提货券列表
	 * @param gifttokenDTOList
	 */
	public void setGifttokenDTOList(List gifttokenDTOList) {
		// Keeps the caller's list without copying, so later changes the caller makes to that list
		// show up here. Null is accepted.
		this.gifttokenDTOList = gifttokenDTOList;
	}

	/**
	 * 提货券合计金额
	 * @param gifttokenTotalAmount
	 */
	public void setGifttokenTotalAmount(Double gifttokenTotalAmount) {
		this.gifttokenTotalAmount = gifttokenTotalAmount;
	}

	/**
	 * 商品总件数
	 * @param goodsCount
	 */
	public void setGoodsCount(Integer goodsCount) {
		this.goodsCount = goodsCount;
	}

	/**
	 * 商品列表
	 * @param goodsDTOList
	 */
	public void setGoodsDTOList(List goodsDTOList) {
		this.goodsDTOList = goodsDTOList;
	}

	/**
	 * 商品合计金额
	 * @param goodsTotalAmount
	 */
	public void setGoodsTotalAmount(Double goodsTotalAmount) {
		this.goodsTotalAmount = goodsTotalAmount;
	}

	/**
	 * 外部交易ID
	 * @param outTradeId
	 */
	public void setOutTradeId(String outTradeId) {
		this.outTradeId = outTradeId;
	}

	/**
	 * 支付金额
	 * @param paymentAmount
	 */
	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	/**
	 * 支付信息
	 * @param paymentMessage
	 */
	public void setPaymentMessage(String paymentMessage) {
		this.paymentMessage = paymentMessage;
	}

	/**
	 * 支付网关提供商
	 * @param paymentProvider
	 */
	public void setPaymentProvider(String paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	/**
	 * 支付时间
	 * @param paymentTime
	 */
	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	/**
	 * 支付类型
	 * @param paymentType
	 */
	public void setPaymentType(Byte paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * 附言
	 * @param postscript
	 */
	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}

	/**
	 * 优惠合计金额
	 * @param preferenceTotalAmount
	 */
	public void setPreferenceTotalAmount(Double preferenceTotalAmount) {
		this.preferenceTotalAmount = preferenceTotalAmount;
	}

	/**
	 * 发票号码
	 * @param invoiceNo
	 */
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	/**
	 * 合并卡支付金额
	 * @param mergeCardPaymentAmount
	 */
	public void setMergeCardPaymentAmount(Double mergeCardPaymentAmount) {
		this.mergeCardPaymentAmount = mergeCardPaymentAmount;
	}

	/**
	 * 储值卡ID
	 * @param prepaidCardId
	 */
	public void setPrepaidCardId(Long prepaidCardId) {
		this.prepaidCardId = prepaidCardId;
	}

	/**
	 * 应收取合计金额
	 * @param receivableAmount
	 */
	public void setReceivableAmount(Double receivableAmount) {
		this.receivableAmount = receivableAmount;
	}

	/**
	 * 其他应收取合计金额
	 * @param otherReceivableAmount
	 */
	public void setOtherReceivableAmount(Double otherReceivableAmount) {
		this.otherReceivableAmount = otherReceivableAmount;
	}

	/**
	 * 撤销操作人ID
	 * @param revokeOperatorId
	 */
	public void setRevokeOperatorId(Long revokeOperatorId) {
		this.revokeOperatorId = revokeOperatorId;
	}

	/**
	 * 撤销操作人姓名
	 * @param revokeOperatorName
	 */
	public void setRevokeOperatorName(String revokeOperatorName) {
		this.revokeOperatorName = revokeOperatorName;
	}

	/**
	 * 撤销备注
	 * @param revokeRemark
	 */
	public void setRevokeRemark(String revokeRemark) {
		this.revokeRemark = revokeRemark;
	}

	/**
	 * 撤销时间
	 * @param revokeTime
	 */
	public void setRevokeTime(Date revokeTime) {
		this.revokeTime = revokeTime;
	}

	/**
	 * 序列号
	 * @param serialNumber
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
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
	 * 顾客手机号
	 * @param customerPhoneNumber
	 */
	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	/**
	 * 身份证号
	 * @param customerIdNumber
	 */
	public void setCustomerIdNumber(String customerIdNumber) {
		this.customerIdNumber = customerIdNumber;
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
	 * 状态
	 * @param status
	 */
	public void setStatus(Byte status) {
		this.status = status;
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
	 * 操作人姓名
	 * @param operatorName
	 */
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	/**
	 * 商店ID
	 * @param storeId
	 */
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * 店铺LOGO图片地址
	 * @param storeLogoImageUrl
	 */
	public void setStoreLogoImageUrl(String storeLogoImageUrl) {
		this.storeLogoImageUrl = storeLogoImageUrl;
	}

	/**
	 * 店铺名称
	 * @param storeName
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * 合计金额
	 * @param totalAmount
	 */
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * 折扣信息ID
	 * @param discountInfoId
	 */
	public void setDiscountInfoId(Long discountInfoId) {
		this.discountInfoId = discountInfoId;
	}

	/**
	 * 本地ID
	 * @param localId
	 */
	public void setLocalId(Long localId) {
		this.localId = localId;
	}

	/**
	 * 最后更新时间
	 * @param updatedTime
	 */
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}

	/**
	 * 版本号
	 * @param version
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * ID
	 * @param id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	private Long orderId;
	private String paymentName;
	private String userExpenseCardName;
	private Double goodsDiscountTotalAmount;
	private Double mergeExpenseCardPaymentAmount;
	private String remark;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getUserExpenseCardName() {
		return userExpenseCardName;
	}

	public void setUserExpenseCardName(String userExpenseCardName) {
		this.userExpenseCardName = userExpenseCardName;
	}

	public Double getGoodsDiscountTotalAmount() {
		return goodsDiscountTotalAmount;
	}

	public void setGoodsDiscountTotalAmount(Double goodsDiscountTotalAmount) {
		this.goodsDiscountTotalAmount = goodsDiscountTotalAmount;
	}

	public Double getMergeExpenseCardPaymentAmount() {
		return mergeExpenseCardPaymentAmount;
	}

	public void setMergeExpenseCardPaymentAmount(Double mergeExpenseCardPaymentAmount) {
		this.mergeExpenseCardPaymentAmount = mergeExpenseCardPaymentAmount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
