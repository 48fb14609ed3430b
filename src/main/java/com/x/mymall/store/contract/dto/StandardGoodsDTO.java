/*
 * Holds a standard goods record as a serializable bean: barcode, manufacturer code and name,
 * country, name and amount.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

/**
 * The class is declared final, so it cannot be subclassed, and the final modifiers on each
 * accessor add no further restriction.
 */
public final class StandardGoodsDTO implements Serializable {

	/**
	 * serialVersionUID is fixed at 1, so the serialized form stays compatible across edits until
	 * this value is changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * amount is a nullable Double, and this class enforces no unit or range for it.
	 */
	private Double amount;

	private String barCode;

	private String country;

	private Long id;

	private String manufacturerCode;

	private String manufacturerName;

	private String name;

	public final Double getAmount() {
		return this.amount;
	}

	public final String getBarCode() {
		return this.barCode;
	}

	public final String getCountry() {
		return this.country;
	}

	public final Long getId() {
		return this.id;
	}

	public final String getManufacturerCode() {
		return this.manufacturerCode;
	}

	public final String getManufacturerName() {
		return this.manufacturerName;
	}

	public final String getName() {
		return this.name;
	}

	public final void setAmount(Double amount) {
		this.amount = amount;
	}

	public final void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public final void setManufacturerName(String manufacturerName) {
		this.manufacturerName = manufacturerName;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
