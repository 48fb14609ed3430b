/*
 * Carries one gift-token definition between layers as a plain serializable bean: every field is
 * set and read through a matching setter and getter that store or return the value as given, with
 * no validation, defaults or derived values. The fields cover the token's identity and naming, the
 * goods it is tied to, its date window and expiry settings, its issue, stock and received counts,
 * its prices, the seller and operator, and several status flags. Every field is a reference type,
 * so each starts as null and stays null until its setter is called, and callers that unbox the
 * Boolean, Integer or Double values must allow for that.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GiftTokenDefAppDTO implements Serializable {

	private String applicationStore;
	/**
	 * Date values are mutable and are stored and returned by reference. Changing a Date after
	 * passing it to a setter, or changing one obtained from a getter, therefore changes this
	 * object's state as well.
	 */
	private Date createdTime;
	private String description;
	private Boolean enabled;
	private Date endDate;
	private Date expiryDate;
	/**
	 * A Byte code whose meaning is not defined in this class. The setter accepts any value,
	 * including null, and nothing here checks it against expiryDate.
	 */
	private Byte expiryDateType;
	private Long fromStoreId;
	private Boolean giftStatus;
	private Long goodsId;
	/**
	 * A raw List with no element type and no private modifier, so classes in the same package can
	 * reach it directly. The getter returns this same list object rather than a copy, so changes
	 * made through it show up here.
	 */
	List goodsList;
	private String goodsSKU;
	private Long id;
	private String imageUrl;
	/**
	 * isAudit and isExpireNow keep the is prefix in their accessor names, as in getIsAudit and
	 * setIsAudit. Bean introspection therefore maps them to properties named isAudit and
	 * isExpireNow.
	 */
	private Boolean isAudit;
	private Boolean isExpireNow;
	private Integer issueNumber;
	private String name;
	private String number;
	private Long operatorId;
	private Date pubTime;
	private Integer receivedCount;
	private Double sellAmount;
	private Long sellerId;
	private String sellerName;
	/**
	 * startDate and endDate are stored independently, and nothing here requires startDate to come
	 * before endDate. timeRange is a separate String and is not derived from either date.
	 */
	private Date startDate;
	private Integer stockNumber;
	private String timeRange;
	private Date updateTime;
	private String useNoticeContent;
	private Double valueAmount;

	public String getApplicationStore() {
		return this.applicationStore;
	}

	public Date getCreatedTime() {
		return this.createdTime;
	}

	public String getDescription() {
		return this.description;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	public Date getEndDate() {
		return this.endDate;
	}

	public Date getExpiryDate() {
		return this.expiryDate;
	}

	public Byte getExpiryDateType() {
		return this.expiryDateType;
	}

	public Long getFromStoreId() {
		return this.fromStoreId;
	}

	public Boolean getGiftStatus() {
		return this.giftStatus;
	}

	public Long getGoodsId() {
		return this.goodsId;
	}

	public List getGoodsList() {
		return this.goodsList;
	}

	public String getGoodsSKU() {
		return this.goodsSKU;
	}

	public Long getId() {
		return this.id;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public Boolean getIsAudit() {
		return this.isAudit;
	}

	public Boolean getIsExpireNow() {
		return this.isExpireNow;
	}

	public Integer getIssueNumber() {
		return this.issueNumber;
	}

	public String getName() {
		return this.name;
	}

	public String getNumber() {
		return this.number;
	}

	public Long getOperatorId() {
		return this.operatorId;
	}

	public Date getPubTime() {
		return this.pubTime;
	}

	public Integer getReceivedCount() {
		return this.receivedCount;
	}

	public Double getSellAmount() {
		return this.sellAmount;
	}

	public Long getSellerId() {
		return this.sellerId;
	}

	public String getSellerName() {
		return this.sellerName;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public Integer getStockNumber() {
		return this.stockNumber;
	}

	public String getTimeRange() {
		return this.timeRange;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public String getUseNoticeContent() {
		return this.useNoticeContent;
	}

	public Double getValueAmount() {
		return this.valueAmount;
	}

	public void setApplicationStore(String applicationStore) {
		this.applicationStore = applicationStore;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setExpiryDateType(Byte expiryDateType) {
		this.expiryDateType = expiryDateType;
	}

	public void setFromStoreId(Long fromStoreId) {
		this.fromStoreId = fromStoreId;
	}

	public void setGiftStatus(Boolean giftStatus) {
		this.giftStatus = giftStatus;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsList(List goodsList) {
		this.goodsList = goodsList;
	}

	public void setGoodsSKU(String goodsSKU) {
		this.goodsSKU = goodsSKU;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setIsAudit(Boolean isAudit) {
		this.isAudit = isAudit;
	}

	public void setIsExpireNow(Boolean isExpireNow) {
		this.isExpireNow = isExpireNow;
	}

	public void setIssueNumber(Integer issueNumber) {
		this.issueNumber = issueNumber;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOperatorId(Long operatorId) {
		this.operatorId = operatorId;
	}

	public void setPubTime(Date pubTime) {
		this.pubTime = pubTime;
	}

	public void setReceivedCount(Integer receivedCount) {
		this.receivedCount = receivedCount;
	}

	public void setSellAmount(Double sellAmount) {
		this.sellAmount = sellAmount;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setStockNumber(Integer stockNumber) {
		this.stockNumber = stockNumber;
	}

	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUseNoticeContent(String useNoticeContent) {
		this.useNoticeContent = useNoticeContent;
	}

	public void setValueAmount(Double valueAmount) {
		this.valueAmount = valueAmount;
	}
}
