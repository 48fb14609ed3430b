/*
 * Serializable card summary with the seller id, card name, total amount and discount.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;

/**
 * A stored-value (expense) card a customer holds with a seller.
 */
public class ExpenseCardListDTO implements Serializable {

	/**
	 * Ties the card to the seller it belongs to.
	 */
	private Long sellerId;
	private String expenseCardName;
	/**
	 * Boxed Doubles here and in discount: null means unset, and unboxing null throws
	 * NullPointerException.
	 */
	private Double expenseCardTotalAmount;
	private Double discount;

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public String getExpenseCardName() {
		return expenseCardName;
	}

	public void setExpenseCardName(String expenseCardName) {
		this.expenseCardName = expenseCardName;
	}

	public Double getExpenseCardTotalAmount() {
		return expenseCardTotalAmount;
	}

	public void setExpenseCardTotalAmount(Double expenseCardTotalAmount) {
		this.expenseCardTotalAmount = expenseCardTotalAmount;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}
}
