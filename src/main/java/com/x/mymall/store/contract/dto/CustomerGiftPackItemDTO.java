/*
 * Describes one item in a customer's gift pack by id, title, creation time, an Integer type and a
 * Double itemData value; it is a plain bean with no logic.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class CustomerGiftPackItemDTO implements Serializable {
	private static final long serialVersionUID = 3569022677632540871L;
	private Date createdTime;
	private Long id;
	/**
	 * Boxed Double, so an item with no value reads null rather than 0.
	 */
	private Double itemData;
	private String title;
	private Integer type;
	
	public Date getCreatedTime() {
		return createdTime;
	}
	
	public Long getId() {
		return id;
	}

	public Double getItemData() {
		return itemData;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setItemData(Double itemData) {
		this.itemData = itemData;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	
}
