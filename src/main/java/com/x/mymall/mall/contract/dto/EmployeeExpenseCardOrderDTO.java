/*
 * Serializable row of a per-operator stored-value card sales report, with boxed amounts that may
 * be null.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;

/**
 * Stored-value card sales of one operator: total and the cash part of it.
 */
public class EmployeeExpenseCardOrderDTO implements Serializable {

	private String operatorName;
	/**
	 * Example: a total of 500.0 with 200.0 in cash means 300.0 was paid by other means.
	 */
	private Double totalAmount;
	private Double cashAmount;

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(Double cashAmount) {
		this.cashAmount = cashAmount;
	}
}
