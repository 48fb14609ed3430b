/*
 * Serializable bean with a seller's id, display name and mchId, read and written through plain
 * getters and setters.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

/**
 * The seller (merchant) an operator works for, carried inside CustomerDTO. An empty mchId
 * (WeChat merchant id) turns off WeChat payment.
 */
public class SellerDTO implements Serializable {

	/**
	 * Boxed, so the id is null when it is unset.
	 */
	private Long id;
	private String displayName;
	private String mchId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getMchId() {
		return mchId;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}
}
