/*
 * Serializable category node that carries its owners (seller, store), its tree links (parentId,
 * path), display data and a sort number.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

/**
 * A goods category of a seller. Categories form a tree by parentId (0 at the top) and path.
 */
public class GoodsCategoryDTO implements Serializable {

	/**
	 * Child categories refer to this id through their parentId.
	 */
	private Long id;
	private Long sellerId;
	private Long storeId;
	/**
	 * 0 marks a top-level category; e.g. a child of category 5 has parentId 5.
	 */
	private Long parentId;
	private String code;
	private String name;
	private String path;
	private String imageUrl;
	/**
	 * Boxed sort key, null when unset.
	 */
	private Integer orderNum;
	/**
	 * Boxed Boolean, so besides true and false it can be null; unboxing null throws.
	 */
	private Boolean enabled;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
}
