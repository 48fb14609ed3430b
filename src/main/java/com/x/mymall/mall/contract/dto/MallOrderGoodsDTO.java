/*
 * Serializable goods line with name, type, original and unit price and quantity, through plain
 * accessors.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;

/**
 * One goods line of a mall order.
 */
public class MallOrderGoodsDTO implements Serializable {

	private String goodsName;
	private Byte type;
	/**
	 * For createOtherAmountCardOrder, originalPrice is the card's face value and unitPrice what is
	 * charged, e.g. a 100.0 card sold for 90.0.
	 */
	private Double originalPrice;
	private Double unitPrice;
	/**
	 * Boxed, so an unset quantity is null rather than 0.
	 */
	private Integer quantity;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public Double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(Double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
}
