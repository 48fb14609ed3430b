/*
 * Carries the totals of one receipts-order sync run: records sent, how many succeeded and how many
 * failed, with the time and a remark. It is a plain bean with no logic, so every count is boxed
 * and reads null until its setter is called.
 */
package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class ReceiptsOrderSyncLogDTO implements Serializable{
	
	/**
	 * 创建时间
	 */
	private Date createdTime;
	
	/**
	 * 失败的数目
	 */
	private Integer failureCount;
	
	/**
	 * Identifier of this log entry, boxed, so it is null until assigned.
	 */
	private Long id;
	
	/**
	 * 同步记录总数
	 */
	private Integer recordCount;
	
	/**
	 * Free text stored as given; no length or content check is made here.
	 */
	private String remark;
	
	/**
	 * 成功的数目
	 */
	private Integer successCount;
	
	public Date getCreatedTime() {
		return createdTime;
	}

	public Integer getFailureCount() {
		return failureCount;
	}

	public Long getId() {
		return id;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public String getRemark() {
		return remark;
	}

	public Integer getSuccessCount() {
		return successCount;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setFailureCount(Integer failureCount) {
		this.failureCount = failureCount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setRecordCount(Integer recordCount) {
		this.recordCount = recordCount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSuccessCount(Integer successCount) {
		this.successCount = successCount;
	}
	
}
