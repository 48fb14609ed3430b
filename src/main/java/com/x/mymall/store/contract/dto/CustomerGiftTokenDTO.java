/*
 * Holds one customer-owned gift token in full: definition, seller id and name, display text, sell
 * and face amounts, start, end and expiry dates, two code strings, usage status with its time,
 * store and operator, owner phone and ID, and definition count, type and source. It is a bean with
 * no logic. It shares every CustomerTicketDTO field and adds seller id, expiry and usage details.
 * Boolean flags are boxed, so each can be true, false or null.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class CustomerGiftTokenDTO implements Serializable {
	/**
	 * A fixed serial id keeps the serialized form stable across rebuilds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -5746125903018036266L;
	private Long id;
	private Long giftDefId;
	private Long sellerId;
	private String sellerName;
	private String name;
	private String description;
	/**
	 * Primitive doubles, so an unset amount reads 0.0 and is never null.
	 */
	private double sellAmount;
	private double valueAmount;
	private Date startDate;
	private Date endDate;
	/**
	 * expiryDate is kept apart from startDate and endDate; nothing here orders or checks the three
	 * dates.
	 */
	private Date expiryDate;
	/**
	 * number and numberCode are separate strings with separate setters; neither is derived from
	 * the other.
	 */
	private String number;
	/**
	 * isUsed has two readers, getIsUsed and isUsed, and both return the same boxed field.
	 */
	private Boolean isUsed;
	private Boolean isPreSelected;
	/**
	 * The usage fields are plain values; nothing here requires them to be set only when isUsed is
	 * true.
	 */
	private Date usedTime;
	private String usedStoreName;
	private String usedOperatorName;
	private String customerPhoneNumber;
	private String usedOperatorPhoneNumber;
	private String numberCode;
	private String imageUrl;
	private String idNumber;
	private String useNoticeContent;
	private Long giftDefCount;
	private Integer giftDefType;
	/**
	 * source is a boxed Long and giftDefType a boxed Integer; neither is range-checked here.
	 */
	private Long source;
	
	
	public String getCustomerPhoneNumber() {
		return customerPhoneNumber;
	}
	public String getDescription() {
		return description;
	}
	public Date getEndDate() {
		return endDate;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public Long getGiftDefCount() {
		return giftDefCount;
	}
	public Long getGiftDefId() {
		return giftDefId;
	}
	public Integer getGiftDefType() {
		return giftDefType;
	}
	public Long getId() {
		return id;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public Boolean getIsUsed() {
		return isUsed;
	}
	public String getName() {
		return name;
	}
	
	public String getNumber() {
		return number;
	}
	
	public String getNumberCode() {
		return numberCode;
	}
	public double getSellAmount() {
		return sellAmount;
	}
	public Long getSellerId() {
		return sellerId;
	}
	public String getSellerName() {
		return sellerName;
	}
	public Long getSource() {
		return source;
	}
	public Date getStartDate() {
		return startDate;
	}
	public String getUseNoticeContent() {
		return useNoticeContent;
	}
	public String getUsedOperatorName() {
		return usedOperatorName;
	}
	public String getUsedOperatorPhoneNumber() {
		return usedOperatorPhoneNumber;
	}
	public String getUsedStoreName() {
		return usedStoreName;
	}
	public Date getUsedTime() {
		return usedTime;
	}
	public double getValueAmount() {
		return valueAmount;
	}
	/**
	 * The only reader of isPreSelected: there is no getIsPreSelected here, while the setter is
	 * named setIsPreSelected.
	 */
	public Boolean isPreSelected() {
		return isPreSelected;
	}
	public Boolean isUsed() {
		return isUsed;
	}
	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setGiftDefCount(Long giftDefCount) {
		this.giftDefCount = giftDefCount;
	}
	public void setGiftDefId(Long giftDefId) {
		this.giftDefId = giftDefId;
	}
	public void setGiftDefType(Integer giftDefType) {
		this.giftDefType = giftDefType;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setIsPreSelected(Boolean isPreSelected) {
		this.isPreSelected = isPreSelected;
	}
	public void setIsUsed(Boolean isUsed) {
		this.isUsed = isUsed;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	
	public void setNumberCode(String numberCode) {
		this.numberCode = numberCode;
	}
	public void setSellAmount(double sellAmount) {
		this.sellAmount = sellAmount;
	}
	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public void setSource(Long source) {
		this.source = source;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public void setUseNoticeContent(String useNoticeContent) {
		this.useNoticeContent = useNoticeContent;
	}
	public void setUsedOperatorName(String usedOperatorName) {
		this.usedOperatorName = usedOperatorName;
	}
	public void setUsedOperatorPhoneNumber(String usedOperatorPhoneNumber) {
		this.usedOperatorPhoneNumber = usedOperatorPhoneNumber;
	}
	public void setUsedStoreName(String usedStoreName) {
		this.usedStoreName = usedStoreName;
	}
	public void setUsedTime(Date usedTime) {
		this.usedTime = usedTime;
	}
	public void setValueAmount(double valueAmount) {
		this.valueAmount = valueAmount;
	}
	
	
}
