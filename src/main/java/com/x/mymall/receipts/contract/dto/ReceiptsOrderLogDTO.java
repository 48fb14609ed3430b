/*
 * Serializable audit entry that ties a status change to its order, time, operator and remark.
 */
package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * A status change of a receipts order: the status before and after, who made it and why.
 */
public class ReceiptsOrderLogDTO implements Serializable {

	private Long id;
	private Long orderId;
	/**
	 * The getter returns this same mutable Date object, so changing it changes the entry.
	 */
	private Date createdTime;
	private String remark;
	/**
	 * orderStatus holds the status before the change and changedStatus the status after it. Both
	 * are Strings, so they must be compared with equals, not ==.
	 */
	private String orderStatus;
	private String changedStatus;
	/**
	 * The operator is kept as a string, not as an id.
	 */
	private String operator;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getChangedStatus() {
		return changedStatus;
	}

	public void setChangedStatus(String changedStatus) {
		this.changedStatus = changedStatus;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
