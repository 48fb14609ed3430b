/*
 * Serializable bean with a delivery address and the contact mobile phone, through plain accessors.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;

/**
 * The delivery address part of a mall order.
 */
public class MallOrderExtmDTO implements Serializable {

	private String address;
	/**
	 * Kept as a String, so leading zeros and plus signs survive.
	 */
	private String mobilePhone;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
}
