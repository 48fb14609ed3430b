/*
 * Holds one prepaid-card bill entry as a serializable bean. It links a card, a store, a trade
 * number and a related id with an amount change and a balance. Each setter stores its argument
 * unchanged, and each getter returns it.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class PrepaidCardBillsDTO implements Serializable {

	private static final long serialVersionUID = -9114831237808952536L;

	/**
	 * balance and changeBalance are stored separately, and no method here derives one from the
	 * other. A caller that changes one must set the other itself if the two are meant to agree.
	 */
	private Double balance;

	private Double changeBalance;

	private Date createdTime;

	private String description;

	private Long id;

	private Long prepaidCardId;

	private Long relativeId;

	private Long storeId;

	private String tradeNo;

	private String typeName;

	public Double getBalance() {
		return this.balance;
	}

	public Double getChangeBalance() {
		return this.changeBalance;
	}

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public String getDescription() {
		return this.description;
	}

	public Long getId() {
		return this.id;
	}

	public Long getPrepaidCardId() {
		return this.prepaidCardId;
	}

	public Long getRelativeId() {
		return this.relativeId;
	}

	public Long getStoreId() {
		return this.storeId;
	}

	public String getTradeNo() {
		return this.tradeNo;
	}

	public String getTypeName() {
		return this.typeName;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setChangeBalance(Double money) {
		this.changeBalance = money;
	}

	/**
	 * The parameter is named createTime, but it writes createdTime, the field that getCreatedTime
	 * reads.
	 */
	public void setCreatedTime(Date createTime) {
		this.createdTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPrepaidCardId(Long prepaidCardId) {
		this.prepaidCardId = prepaidCardId;
	}

	public void setRelativeId(Long relativeId) {
		this.relativeId = relativeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
