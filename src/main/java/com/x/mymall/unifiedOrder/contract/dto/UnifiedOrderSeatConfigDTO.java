/*
 * Serializable seat record: id is its key, number a seat number unique in the store, and name its
 * label.
 */
package com.x.mymall.unifiedOrder.contract.dto;

import java.io.Serializable;

/**
 * A seat (table) of a store that unified orders are placed at.
 */
public class UnifiedOrderSeatConfigDTO implements Serializable {

	/**
	 * With no id, saveSeatConfig creates the seat; with an id, it updates the existing one.
	 */
	private Long id;
	private Integer number;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
