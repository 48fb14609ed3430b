/*
 * Holds one coupon owned by a customer: the definition it comes from, the seller name, display
 * text, sell and face amounts, validity dates, code and image, and the owner's phone and ID
 * numbers. It is a bean with no logic. CustomerGiftTokenDTO has the same fields and adds seller
 * id, expiry and usage details.
 */
package com.x.mymall.store.contract;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户券
 */
public class CustomerTicketDTO implements Serializable {
	/**
	 * A fixed serial version id keeps serialized instances readable across rebuilds as long as the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = 5377569678238301756L;

	// Id
	private Long id;

	// 券定义Id
	private Long giftDefId;

	// 销售服务员姓名
	private String sellerName;

	// 名称
	private String name;

	// 描述
	private String description;

	// 使用须知
	private String useNoticeContent;

	// 销售金额
	private double sellAmount;

	// 价值金额
	private double valueAmount;

	// 开始时间
	private Date startDate;

	// 结束时间
	private Date endDate;

	// 券编号
	private String numberCode;

	// 图片地址
	private String imageUrl;

	// 顾客手机号码
	private String customerPhoneNumber;

	// 顾客身份证
	private String idNumber;

	// 是否是预选券
	private Boolean isPreSelected;

	// 制定获得类型
	private Integer giftDefType;

	// 来源
	private Long source;

	/**
	 * Boxed like the other ids, so it reads null when unset; nothing here ties it to giftDefId.
	 */
	private Long giftDefCount;

	public String getCustomerPhoneNumber() {
		return customerPhoneNumber;
	}

	public String getDescription() {
		return description;
	}

	public Date getEndDate() {
		return endDate;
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

	/**
	 * Because the getter is named getIsPreSelected, bean tools see a property called
	 * isPreSelected; it returns null when never set.
	 */
	public Boolean getIsPreSelected() {
		return isPreSelected;
	}

	public String getName() {
		return name;
	}

	public String getNumberCode() {
		return numberCode;
	}

	/**
	 * sellAmount and valueAmount are primitive doubles, so an unset amount reads 0.0 rather than
	 * null, and callers cannot tell an unset amount from zero.
	 */
	public double getSellAmount() {
		return sellAmount;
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

	public double getValueAmount() {
		return valueAmount;
	}

	/**
	 * Setters only assign: nothing checks that startDate comes before endDate, and phone or ID
	 * number formats are not validated.
	 */
	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setNumberCode(String numberCode) {
		this.numberCode = numberCode;
	}

	public void setSellAmount(double sellAmount) {
		this.sellAmount = sellAmount;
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

	public void setValueAmount(double valueAmount) {
		this.valueAmount = valueAmount;
	}

}
