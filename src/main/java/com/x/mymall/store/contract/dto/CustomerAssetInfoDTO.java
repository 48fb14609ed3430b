/*
 * Gathers what a customer holds into one object: identity and registration flag, one prepaid card
 * with its discount info, gift tokens, expense cards with their total amount, and a list of group
 * customer strings. It only carries data. Each part is filled through its own setter and stays
 * null until then.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.List;

public class CustomerAssetInfoDTO implements Serializable {

	private static final long serialVersionUID = 7822122239949206789L;

	/**
	 * 顾客id
	 */
	private Long customerId;

	/**
	 * 顾客手机号
	 */
	private String customerPhoneNumber;

	/**
	 * 顾客身份证
	 */
	private String idNumber;
	
	/**
	 * 该顾客是否是注册用户
	 */
	private Boolean isRegisteredCustomer;

	/**
	 * Holds a single CustomerPrepaidCardDTO, not a list.
	 */
	private CustomerPrepaidCardDTO customerPrepaidCard;

	/**
	 * Raw List, so element types are not checked and callers must cast each entry.
	 */
	private List giftTokenList;

	private PrepaidCardDiscountInfoDTO discountInfo;

	public Long getCustomerId() {
		return customerId;
	}

	public String getCustomerPhoneNumber() {
		return customerPhoneNumber;
	}

	public CustomerPrepaidCardDTO getCustomerPrepaidCard() {
		return customerPrepaidCard;
	}

	public PrepaidCardDiscountInfoDTO getDiscountInfo() {
		return discountInfo;
	}

	public List getGiftTokenList() {
		return giftTokenList;
	}

	public String getIdNumber() {
		return idNumber;
	}

	/**
	 * getIsRegisteredCustomer and isRegisteredCustomer both return the same boxed field. Bean
	 * introspection accepts is-style getters only for primitive boolean, so
	 * getIsRegisteredCustomer is the one it maps.
	 */
	public Boolean getIsRegisteredCustomer() {
		return isRegisteredCustomer;
	}
	
	public Boolean isRegisteredCustomer() {
		return isRegisteredCustomer;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public void setCustomerPrepaidCard(CustomerPrepaidCardDTO customerPrepaidCard) {
		this.customerPrepaidCard = customerPrepaidCard;
	}

	public void setDiscountInfo(PrepaidCardDiscountInfoDTO discountInfo) {
		this.discountInfo = discountInfo;
	}

	public void setGiftTokenList(List giftTokenList) {
		this.giftTokenList = giftTokenList;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIsRegisteredCustomer(Boolean isRegisteredCustomer) {
		this.isRegisteredCustomer = isRegisteredCustomer;
	}

	/**
	 * Unlike giftTokenList, these lists are typed. expenseCardTotalAmount is stored as given and
	 * is not summed from expenseCardList here.
	 */
	private List<ExpenseCardListDTO> expenseCardList;
	private Double expenseCardTotalAmount;
	private List<String> groupCustomerList;

	public List<ExpenseCardListDTO> getExpenseCardList() {
		return expenseCardList;
	}

	public void setExpenseCardList(List<ExpenseCardListDTO> expenseCardList) {
		this.expenseCardList = expenseCardList;
	}

	public Double getExpenseCardTotalAmount() {
		return expenseCardTotalAmount;
	}

	public void setExpenseCardTotalAmount(Double expenseCardTotalAmount) {
		this.expenseCardTotalAmount = expenseCardTotalAmount;
	}

	public List<String> getGroupCustomerList() {
		return groupCustomerList;
	}

	public void setGroupCustomerList(List<String> groupCustomerList) {
		this.groupCustomerList = groupCustomerList;
	}
}
