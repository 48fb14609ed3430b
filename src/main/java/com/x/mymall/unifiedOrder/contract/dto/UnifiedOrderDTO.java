/*
 * Serializable order header whose detail lines travel with it in a raw ArrayList.
 */
package com.x.mymall.unifiedOrder.contract.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A unified (table) order: its number, seat and customer, total and time.
 */
public class UnifiedOrderDTO implements Serializable {

	private Long id;
	/**
	 * The table or room number that UnifiedOrderService looks orders up by. A new order cannot be
	 * created on a number that already has an unpaid order.
	 */
	private Integer number;
	private String seatName;
	private String idNumberOrName;
	private Double totalAmount;
	/**
	 * createTime is a String, not a Date.
	 */
	private String createTime;
	/**
	 * Raw type, so any element fits and readers cast each one; the list is null until it is set.
	 */
	private ArrayList detailList;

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

	public String getSeatName() {
		return seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	public String getIdNumberOrName() {
		return idNumberOrName;
	}

	public void setIdNumberOrName(String idNumberOrName) {
		this.idNumberOrName = idNumberOrName;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/** The order's lines, UnifiedOrderDetailDTO */
	public ArrayList getDetailList() {
		return detailList;
	}

	public void setDetailList(ArrayList detailList) {
		this.detailList = detailList;
	}
}
