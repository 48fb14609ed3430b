/*
 * Serializable entry for one exchangeable goods: its identity (name, barcode, SKU), count and
 * price.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

/**
 * One goods a gift token definition can be exchanged for, with how many of it.
 */
public class GiftGoodsDto implements Serializable {

	private String goodsName;
	/**
	 * Barcode and SKU are Strings, so codes with leading zeros stay intact.
	 */
	private String goodsBarcode;
	private String goodsSku;
	/**
	 * How many units the token gives; e.g. count 2 at price 5.0 is 10.0 worth of goods.
	 */
	private Integer goodsCount;
	private Double goodsPrice;

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsBarcode() {
		return goodsBarcode;
	}

	public void setGoodsBarcode(String goodsBarcode) {
		this.goodsBarcode = goodsBarcode;
	}

	public String getGoodsSku() {
		return goodsSku;
	}

	public void setGoodsSku(String goodsSku) {
		this.goodsSku = goodsSku;
	}

	public Integer getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(Integer goodsCount) {
		this.goodsCount = goodsCount;
	}

	public Double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(Double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
}
