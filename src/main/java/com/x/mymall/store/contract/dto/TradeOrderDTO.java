/*
 * Carries one trade order's summary between layers as a serializable bean: ids and names for the
 * customer and store, amounts and discount, status and type labels, a serial number and
 * timestamps. Each accessor stores or returns its value unchanged, so any link between
 * orderAmount, discount and tradeAmount is left to the code that fills them.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class TradeOrderDTO implements Serializable {

	private static final long serialVersionUID = 3400506228563553820L;

	private Date createdTime;

	/**
	 * customer is a free String stored apart from customerId, and nothing here keeps the two in
	 * step.
	 */
	private String customer;

	private Long customerId;

	private String description;

	private Double discount;

	private Long id;

	/**
	 * Amounts are binary Doubles, so sums of them carry floating-point rounding; for example, 0.1
	 * + 0.2 evaluates to 0.30000000000000004.
	 */
	private Double orderAmount;

	private Date paymentTime;

	private String serialNumber;

	private String statusName;

	private Long storeId;

	private String storeImageUrl;

	private String storeName;

	private Double tradeAmount;

	/**
	 * type is a Byte code and typeName is a String label, stored separately; setting one does not
	 * update the other.
	 */
	private Byte type;

	private String typeName;

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public String getCustomer() {
		return this.customer;
	}

	public Long getCustomerId() {
		return this.customerId;
	}

	public String getDescription() {
		return this.description;
	}

	public Double getDiscount() {
		return this.discount;
	}

	public Long getId() {
		return this.id;
	}

	public Double getOrderAmount() {
		return this.orderAmount;
	}

	public Date getPaymentTime() {
		return this.paymentTime;
	}

	public String getSerialNumber() {
		return this.serialNumber;
	}

	public String getStatusName() {
		return this.statusName;
	}

	public Long getStoreId() {
		return this.storeId;
	}

	public String getStoreImageUrl() {
		return this.storeImageUrl;
	}

	public String getStoreName() {
		return this.storeName;
	}

	public Double getTradeAmount() {
		return this.tradeAmount;
	}

	public Byte getType() {
		return this.type;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setPaymentTime(Date paymentTime) {
		this.paymentTime = paymentTime;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	/**
	 * The parameter is named storeImage, but the value is stored in storeImageUrl.
	 */
	public void setStoreImageUrl(String storeImage) {
		this.storeImageUrl = storeImage;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTradeAmount(Double tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
