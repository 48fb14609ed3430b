/*
 * Describes one prepaid-card discount with optional count and date limits, as a serializable bean
 * whose accessors store and return values unchanged.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class PrepaidCardDiscountInfoDTO implements Serializable {

	private static final long serialVersionUID = 8112287461432627484L;

	private Date createdTime;

	private String description;

	private Double discount;

	private Long id;

	/**
	 * The two Boolean flags are kept apart from the limit values beside them, so setting
	 * limitCount, limitStartDate or limitEndDate does not turn a flag on. A flag may also be null,
	 * and unboxing a null flag in a plain if test throws a NullPointerException.
	 */
	private Boolean isLimitCount;

	private Boolean isLimitDate;

	private Integer limitCount;

	/**
	 * Nothing here checks that limitStartDate is not after limitEndDate.
	 */
	private Date limitEndDate;

	private Date limitStartDate;

	public Date getCreatedTime() {
		return this.createdTime;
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

	public Boolean getIsLimitCount() {
		return this.isLimitCount;
	}

	public Boolean getIsLimitDate() {
		return this.isLimitDate;
	}

	public Integer getLimitCount() {
		return this.limitCount;
	}

	public Date getLimitEndDate() {
		return this.limitEndDate;
	}

	public Date getLimitStartDate() {
		return this.limitStartDate;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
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

	public void setIsLimitCount(Boolean isLimitCount) {
		this.isLimitCount = isLimitCount;
	}

	public void setIsLimitDate(Boolean isLimitDate) {
		this.isLimitDate = isLimitDate;
	}

	public void setLimitCount(Integer limitCount) {
		this.limitCount = limitCount;
	}

	public void setLimitEndDate(Date limitEndDate) {
		this.limitEndDate = limitEndDate;
	}

	public void setLimitStartDate(Date limitStartDate) {
		this.limitStartDate = limitStartDate;
	}
}
