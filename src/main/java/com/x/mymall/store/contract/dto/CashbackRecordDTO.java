/*
 * Holds one rebate summary row per salesperson: identity and contact fields, customers developed
 * and customers rebated, total rebate amount, number of rebate records, balance, creation time and
 * a customer phone. No field is computed from another here. With serial warnings suppressed and no
 * serialVersionUID, the serial id is derived from the class shape, so adding or renaming fields
 * changes it.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 返利明细
 */
@SuppressWarnings("serial")
public class CashbackRecordDTO  implements Serializable{
	/**
	 * id
	 */
	private Long id;
	
	/**
	 * 业务员姓名
	 */
	private String realName;
	
	/**
	 * 业务员显示名称
	 */
	private String displayName;
	
	/**
	 * 业务员电话号码
	 */
	private String phoneNumber;
	
	/**
	 * 业务员身份证证号
	 */
	private String idNumber;	
	
	/**
	 * 业务员发展会员总数
	 */
	private Integer customerTotal;
	
	/**
	 * 业务员返利的会员总数
	 */
	private Integer tradeCustomerTotal;
	
	/**
	 * 业务员返利总金额
	 */
	private Double cashbackRecordTotal;
	
	/**
	 * 返利记录数
	 */
	private Integer cashbackRecordNumber;
	
	/**
	 * 余额
	 */
	private Double balance;
	
	/**
	 * 返利生成时间
	 */
	private Date createdTime;
	
	/**
	 * 客户电话号码
	 */
	private String customerPhoneNumber;

	/**
	 * Every numeric field is boxed, so each reads null until set. No code here links balance to
	 * cashbackRecordTotal.
	 */
	public Double getBalance() {
		return balance;
	}

	/**
	 * A count of rebate records, kept apart from cashbackRecordTotal, which is a money sum rather
	 * than a count.
	 */
	public Integer getCashbackRecordNumber() {
		return cashbackRecordNumber;
	}

	public Double getCashbackRecordTotal() {
		return cashbackRecordTotal;
	}

	
	/**
	 * 返利生成时间
	 * @return
	 */
	public Date getCreatedTime() {
		return createdTime;
	}

	/**
	 * 客户电话号码
	 * @return
	 */
	public String getCustomerPhoneNumber() {
		return customerPhoneNumber;
	}

	/**
	 * customerTotal and tradeCustomerTotal are stored separately; nothing here keeps the rebated
	 * count at or below the developed count.
	 */
	public Integer getCustomerTotal() {
		return customerTotal;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Long getId() {
		return id;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getRealName() {
		return realName;
	}

	public Integer getTradeCustomerTotal() {
		return tradeCustomerTotal;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setCashbackRecordNumber(Integer cashbackRecordNumber) {
		this.cashbackRecordNumber = cashbackRecordNumber;
	}

	public void setCashbackRecordTotal(Double cashbackRecordTotal) {
		this.cashbackRecordTotal = cashbackRecordTotal;
	}

	/**
	 * 返利生成时间
	 * @param createdTime
	 */
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	/**
	 * 客户电话号码
	 * @param customerPhoneNumber
	 */
	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public void setCustomerTotal(Integer customerTotal) {
		this.customerTotal = customerTotal;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setTradeCustomerTotal(Integer tradeCustomerTotal) {
		this.tradeCustomerTotal = tradeCustomerTotal;
	}

	
}
