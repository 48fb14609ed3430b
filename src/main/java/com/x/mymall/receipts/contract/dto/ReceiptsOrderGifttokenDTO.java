/*
 * Serializable record that links a receipts order to a gift token. It carries the token's goods,
 * value, name, description, image URL and number in boxed fields.
 */
package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;

/**
 * A gift token used on a receipts order.
 */
public class ReceiptsOrderGifttokenDTO implements Serializable {

	/**
	 * id is this record's own key; orderId and giftTokenId point to the order and to the token.
	 */
	private Long id;
	private Long orderId;
	private Long giftTokenId;
	private Long goodsId;
	/**
	 * Null when unset, so the value must be checked before it is unboxed.
	 */
	private Double valueAmount;
	private String name;
	private String description;
	private String imageUrl;
	/**
	 * number is a String, separate from the numeric ids.
	 */
	private String number;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getGiftTokenId() {
		return giftTokenId;
	}

	public void setGiftTokenId(Long giftTokenId) {
		this.giftTokenId = giftTokenId;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Double getValueAmount() {
		return valueAmount;
	}

	public void setValueAmount(Double valueAmount) {
		this.valueAmount = valueAmount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
