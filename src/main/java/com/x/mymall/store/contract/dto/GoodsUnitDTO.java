/*
 * Serializable id and name pair for a sales unit; GoodsUnitInvoker fetches these as a list.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

/**
 * A unit goods are sold in (piece, box, kg ...).
 */
public class GoodsUnitDTO implements Serializable {

	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
