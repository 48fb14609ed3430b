/*
 * Serializable pair of a payment type's flag and display name; ChargeOptionAdapter renders the
 * name.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;

/**
 * A payment method offered for an order; flag tells which one.
 */
public class PaymentTypeDTO implements Serializable {

	private Integer flag;
	private String name;

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
