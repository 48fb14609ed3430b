/*
 * Holds a smaller gift-token definition record as a serializable bean of eleven fields, each set
 * and read through a setter and getter that store or return the value unchanged.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class GiftTokenDefDTO implements Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class. Changing it makes previously serialized forms fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -5746125903018036266L;

	private Date createdTime;

	private String description;

	private Long goodsId;

	private String goodsSKU;

	private Long id;

	private String imageUrl;

	/**
	 * issueNumber, receivedCount and stockNumber are stored independently, and any of them may be
	 * null. Setting receivedCount does not change stockNumber or issueNumber.
	 */
	private Integer issueNumber;

	private String name;

	private Integer receivedCount;

	private Integer stockNumber;

	private Double valueAmount;

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public String getDescription() {
		return this.description;
	}

	public Long getGoodsId() {
		return this.goodsId;
	}

	public String getGoodsSKU() {
		return this.goodsSKU;
	}

	public Long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public Integer getIssueNumber() {
		return this.issueNumber;
	}

	public String getName() {
		return this.name;
	}

	public Integer getReceivedCount() {
		return this.receivedCount;
	}

	public Integer getStockNumber() {
		return this.stockNumber;
	}

	public Double getValueAmount() {
		return this.valueAmount;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsSKU(String goodsSKU) {
		this.goodsSKU = goodsSKU;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReceivedCount(Integer receivedCount) {
		this.receivedCount = receivedCount;
	}

	public void setStockNumber(Integer stockNumber) {
		this.stockNumber = stockNumber;
	}

	public void setValueAmount(Double valueAmount) {
		this.valueAmount = valueAmount;
	}
}
