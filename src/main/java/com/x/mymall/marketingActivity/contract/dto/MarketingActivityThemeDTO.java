/*
 * Carries one marketing activity theme: its name, description, image path, request target, enable
 * status, a validity window from fromDate to endDate, a delete flag, and who created and last
 * updated it and when. It is a plain Serializable holder with no logic or validation.
 */
package com.x.mymall.marketingActivity.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class MarketingActivityThemeDTO  implements Serializable{
	/**
	 * A fixed version id keeps earlier serialized copies readable after recompiling, as long as
	 * changes to the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long createOperatorId;
	private Date createTime;
	/**
	 * A Boolean wrapper, so it may be null, and unboxing a null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean deleteFlag;
	private String describe;
	private Integer enableStatus;
	/**
	 * Dates are stored and returned by reference, so changing a returned Date changes this object.
	 * Nothing checks that fromDate precedes endDate.
	 */
	private Date endDate;
	private Date fromDate;
	private Long id;
	private String imagePath;
	private String name;
	private String requestUrl;
	private Long updateOperatorId;
	private Date updatedTime;
	
	
	public Long getCreateOperatorId() {
		return createOperatorId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public Boolean getDeleteFlag() {
		return deleteFlag;
	}
	public String getDescribe() {
		return describe;
	}
	public Integer getEnableStatus() {
		return enableStatus;
	}
	public Date getEndDate() {
		return endDate;
	}
	public Date getFromDate() {
		return fromDate;
	}
	public Long getId() {
		return id;
	}
	public String getImagePath() {
		return imagePath;
	}
	public String getName() {
		return name;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public Long getUpdateOperatorId() {
		return updateOperatorId;
	}
	public Date getUpdatedTime() {
		return updatedTime;
	}
	public void setCreateOperatorId(Long createOperatorId) {
		this.createOperatorId = createOperatorId;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void setDeleteFlag(Boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setEnableStatus(Integer enableStatus) {
		this.enableStatus = enableStatus;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}
	public void setUpdateOperatorId(Long updateOperatorId) {
		this.updateOperatorId = updateOperatorId;
	}
	public void setUpdatedTime(Date updatedTime) {
		this.updatedTime = updatedTime;
	}
	
	
	
	
}
