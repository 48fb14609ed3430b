/*
 * Describes one prepaid card held by a customer: id, name, description, card number, balance,
 * expiry, recharge and authentication flags, last update time, a rule list and an in-store count.
 * It is a bean without logic, and CustomerAssetInfoDTO embeds it as that customer's single card.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CustomerPrepaidCardDTO implements Serializable{

	private static final long serialVersionUID = 5723271735849900360L;
	
	private Long id;
	private String name;
	private String description;
	private Date expiryDate;
	private String cardNo;
	/**
	 * Boxed Double, so an unknown balance reads null. By contrast, inStoreCount is a primitive int
	 * and reads 0 when unset.
	 */
	private Double balance;
	private Boolean isCanRecharge;
	private Boolean isAuthentication;
	private Date updatedTime;
	/**
	 * Raw List, so rule entries are untyped and callers must cast them.
	 */
	private List prepaidRuleList;
	private int inStoreCount;
	
	public Double getBalance() {
		return balance;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getDescription() {
		return description;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public Long getId() {
		return id;
	}
	public int getInStoreCount() {
		return inStoreCount;
	}
	public Boolean getIsAuthentication() {
		return isAuthentication;
	}
	public Boolean getIsCanRecharge() {
		return isCanRecharge;
	}
	public String getName() {
		return name;
	}
	public List getPrepaidRuleList() {
		return prepaidRuleList;
	}
	public Date getUpdatedTime() {
		return updatedTime;
	}
	public void setBalance(Double balance) {
		this.balance = balance;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setInStoreCount(int inStoreCount) {
		this.inStoreCount = inStoreCount;
	}
	public void setIsAuthentication(Boolean isAuthentication) {
		this.isAuthentication = isAuthentication;
	}
	public void setIsCanRecharge(Boolean isCanRecharge) {
		this.isCanRecharge = isCanRecharge;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Stores the caller's list as is, so later changes to that list show through this object.
	 */
	public void setPrepaidRuleList(List prepaidRuleList) {
		this.prepaidRuleList = prepaidRuleList;
	}
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}
	
}
