/*
 * Records one gift coupon a customer passed on to someone else: the record id, the phone and ID
 * number it went to, an int status, the token and definition ids, the giving customer, creation
 * date, and the gift's name, image and amounts. It has no serialVersionUID, so its default serial
 * id follows the class shape.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 我赠与别人的券
 */
public class CustomerGiftPresentedDTO implements Serializable {
	/*
	 * 用户赠送记录Id
	 */
	private Long customerGiftPresentedId;
	
	/*
	 * 赠送手机号
	 */
	private String phoneNumber;
	
	/*
	 * 赠送身份证号
	 */
	private String idNumber;
	
	/*
	 * 赠送是否成功
	 */
	private int giftPresentedStatus;
	
	/*
	 * 用户礼品Id
	 */
	private Long customerGiftTokenId;
	
	/*
	 * 礼品Id
	 */
	private Long giftTokenDefId;
	
	/*
	 * 用户Id
	 */
	private Long customerId;
	
	/*
	 * 创建时间
	 */
	private Date createDate;
	
	/*
	 * 礼品名称
	 */
	private String giftName;
	
	/*
	 * 礼品图片地址
	 */
	private String giftImageUrl;
	
	/*
	 * 礼品销售金额
	 */
	private double sellAmount;

	/*
	 * 礼品价值金额
	 */
	private double valueAmount;
	

	/**
	 * Getters and setters only read and write fields. The Date is neither copied in nor copied
	 * out, so the caller and this object share the same Date instance.
	 */
	public Date getCreateDate() {
		return createDate;
	}



	public Long getCustomerGiftPresentedId() {
		return customerGiftPresentedId;
	}



	/**
	 * The token and its definition are linked only by id; no token object is embedded.
	 */
	public Long getCustomerGiftTokenId() {
		return customerGiftTokenId;
	}



	public Long getCustomerId() {
		return customerId;
	}



	public String getGiftImageUrl() {
		return giftImageUrl;
	}



	public String getGiftName() {
		return giftName;
	}



	/**
	 * Primitive int, so an unset status reads 0. No mapping of status values is defined here.
	 */
	public int getGiftPresentedStatus() {
		return giftPresentedStatus;
	}



	public Long getGiftTokenDefId() {
		return giftTokenDefId;
	}



	public String getIdNumber() {
		return idNumber;
	}



	public String getPhoneNumber() {
		return phoneNumber;
	}



	/**
	 * sellAmount and valueAmount are primitive doubles that default to 0.0, unlike the boxed ids.
	 */
	public double getSellAmount() {
		return sellAmount;
	}



	public double getValueAmount() {
		return valueAmount;
	}



	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}



	public void setCustomerGiftPresentedId(Long customerGiftPresentedId) {
		this.customerGiftPresentedId = customerGiftPresentedId;
	}



	public void setCustomerGiftTokenId(Long customerGiftTokenId) {
		this.customerGiftTokenId = customerGiftTokenId;
	}



	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}



	public void setGiftImageUrl(String giftImageUrl) {
		this.giftImageUrl = giftImageUrl;
	}



	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}



	public void setGiftPresentedStatus(int giftPresentedStatus) {
		this.giftPresentedStatus = giftPresentedStatus;
	}



	public void setGiftTokenDefId(Long giftTokenDefId) {
		this.giftTokenDefId = giftTokenDefId;
	}



	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}



	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}



	public void setSellAmount(double sellAmount) {
		this.sellAmount = sellAmount;
	}



	public void setValueAmount(double valueAmount) {
		this.valueAmount = valueAmount;
	}

}
