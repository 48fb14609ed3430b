/*
 * Combines a customer's contact and identity details with that customer's balance and trade totals
 * for one store and seller in a single serializable bean. Each setter stores its argument and each
 * getter returns it, with no formatting or validation of phone numbers, addresses or the identity
 * number.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

public class StoreCustomerInfoDTO implements Serializable {

	private String addressDetail;

	/**
	 * balance, customerTradeMoneyTotal and tradeNumber are filled independently. Nothing here
	 * computes the money total from the trades, so each value may be null or out of step with the
	 * others.
	 */
	private Double balance;

	/**
	 * The address is held in three separate parts, provinceAddress, cityAddress and addressDetail,
	 * and no method joins them into one string.
	 */
	private String cityAddress;

	private Long customerId;

	/**
	 * customerPhoneNumber and fixedTelephone are kept as Strings, so leading zeros and separators
	 * survive exactly as set.
	 */
	private String customerPhoneNumber;

	private Double customerTradeMoneyTotal;

	private String displayName;

	private String fixedTelephone;

	private String idNumber;

	private String provinceAddress;

	private String realName;

	private Long sellerId;

	private Long storeId;

	private Integer tradeNumber;

	public String getAddressDetail() {
		return this.addressDetail;
	}

	public Double getBalance() {
		return this.balance;
	}

	public String getCityAddress() {
		return this.cityAddress;
	}

	public Long getCustomerId() {
		return this.customerId;
	}

	public String getCustomerPhoneNumber() {
		return this.customerPhoneNumber;
	}

	public Double getCustomerTradeMoneyTotal() {
		return this.customerTradeMoneyTotal;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getFixedTelephone() {
		return this.fixedTelephone;
	}

	public String getIdNumber() {
		return this.idNumber;
	}

	public String getProvinceAddress() {
		return this.provinceAddress;
	}

	public String getRealName() {
		return this.realName;
	}

	public Long getSellerId() {
		return this.sellerId;
	}

	public Long getStoreId() {
		return this.storeId;
	}

	public Integer getTradeNumber() {
		return this.tradeNumber;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setCityAddress(String cityAddress) {
		this.cityAddress = cityAddress;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public void setCustomerTradeMoneyTotal(Double customerTradeMoneyTotal) {
		this.customerTradeMoneyTotal = customerTradeMoneyTotal;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setFixedTelephone(String fixedTelephone) {
		this.fixedTelephone = fixedTelephone;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setProvinceAddress(String provinceAddress) {
		this.provinceAddress = provinceAddress;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setTradeNumber(Integer tradeNumber) {
		this.tradeNumber = tradeNumber;
	}
}
