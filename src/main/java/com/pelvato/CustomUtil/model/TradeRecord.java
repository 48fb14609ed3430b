/*
 * Mutable, serializable record that carries one trade's card, store, customer, order, amount and
 * list data between layers, with no behaviour beyond plain field access. The class declares no
 * constructor, so every boxed field starts as null and the two booleans start as false until a
 * setter runs. Getters and setters read and write fields directly, with no validation, conversion,
 * defaulting or copying. The accessor methods are final, so a subclass can add members but cannot
 * change how any existing property is read or written.
 */
package com.pelvato.CustomUtil.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class TradeRecord implements Serializable {

    /**
     * The amount fields use boxed Double, so an unset amount is null rather than 0.0. A caller
     * that unboxes it in arithmetic, such as getTotalFee() + 1, throws NullPointerException.
     */
    private Double totalFee;
    private Double changeAmount;
    private Double payFee;
    /**
     * Boxed Byte, like cardStatus and orderStatus, so null means the value was never set and is
     * distinct from 0.
     */
    private Byte cardType;
    private String cardName;
    private String cardCode;//卡号
    private Date cardCreateTime;
    private Byte cardStatus;//卡状态
    private String cardLevel;//卡等级
    private Long storeId;//商铺Id
    private String sellerName;//商家名称
    private String storeName;//商铺名称
    private String storeCode;//商铺编码
    private Byte orderStatus;//订单状态
    private Date orderTime;//订单时间
    private Long customerId;
    private String customerName;
    private String customerPhone;
    private Date registerTime;//注册时间
    /**
     * Primitive flags, unlike the boxed fields, so they can never be null and read false until
     * setFrozen or setEnabled is called.
     */
    private boolean frozen;
    private boolean enabled;
    private Integer count;
    /**
     * The three lists are raw ArrayList with no element type, so the compiler checks nothing that
     * is added, and readers must cast each element themselves.
     */
    private ArrayList itemList;
    private ArrayList couponList;
    private ArrayList giftList;
    private Long tradeId;

    //交易
    private Long shopId;

    private Long buyerId; //用户编码
    private Long sellerId; //商家编码
    private String remark; // 备注
    private Long operatorId;

    private String sourceName;
    private String sourceCode;
    private Long refId;
    private String contact;
    private String address;

    /**
     * Date is mutable, and the accessors hand the same instance in and out, so changing a Date
     * after setCreatedAt or after getCreatedAt also changes this record.
     */
    private Date createdAt;
    private Date updatedAt;
    private Double cashbackFee;
    /**
     * Boxed Long, separate from the Integer count field; the two are set and read independently.
     */
    private Long customerCount;

    /**
     * 余额
     */
    private Double balance;

    /**
     * 预存款
     */
    private Double prepaid;
    /**
     * 优惠
     */
    private Double rebate;

    /**
     * The numbered fee fields are independent values. Nothing in this class sums them or relates
     * them to totalFee or payFee.
     */
    private Double fee1;
    private Double fee2;
    private Double fee3;

    /**
     * The quantity and ratio fields form three numbered pairs, but nothing here links a quantity
     * to its ratio or checks sign or range. For example, setRatio2(-5.0) is stored as given.
     */
    private Integer quantity;
    private Double ratio;
    private Integer quantity2;
    private Double ratio2;
    private Integer quantity3;
    private Double ratio3;


    /**
     * Every getter returns the field exactly as stored, including null for any boxed field that
     * was never set.
     */
    public final Byte getCardType() {
        return cardType;
    }

    public final String getCardName() {
        return cardName;
    }

    public final String getCardCode() {
        return cardCode;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this
     * record's card creation time.
     */
    public final Date getCardCreateTime() {
        return cardCreateTime;
    }

    public final Byte getCardStatus() {
        return cardStatus;
    }

    //卡
    public final String getCardLevel() {
        return cardLevel;
    }

    //店铺
    public final Long getStoreId() {
        return storeId;
    }

    public final String getSellerName() {
        return sellerName;
    }

    public final String getStoreName() {
        return storeName;
    }

    public final String getStoreCode() {
        return storeCode;
    }

    public final Byte getOrderStatus() {
        return orderStatus;
    }

    //交易
    public final Date getOrderTime() {
        return orderTime;
    }

    //用户
    public final Long getCustomerId() {
        return customerId;
    }

    public final String getCustomerName() {
        return customerName;
    }

    public final String getCustomerPhone() {
        return customerPhone;
    }

    public final Date getRegisterTime() {
        return registerTime;
    }

    public final Double getTotalFee() {
        return totalFee;
    }

    public final Double getChangeAmount() {
        return changeAmount;
    }

    //公共
    public final boolean getFrozen() {
        return frozen;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final Long getShopId() {
        return shopId;
    }

    /**
     * Returns the live list reference, or null if none was set. Adding to or clearing the returned
     * list changes this record's items. The coupon and gift getters behave the same way.
     */
    public final ArrayList getItemList() {
        return itemList;
    }

    public final ArrayList getCouponList() {
        return couponList;
    }

    public final ArrayList getGiftList() {
        return giftList;
    }

    public final Integer getCount() {
        return count;
    }

    public final Long getTradeId() {
        return tradeId;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here. Passing null clears the field.
     */
    public final void setItemList(ArrayList itemList) {
        this.itemList = itemList;
    }

    /**
     * Setters accept any value, including null, and store it directly with no side effects on
     * other fields.
     */
    public final void setCardType(Byte cardType) {
        this.cardType = cardType;
    }

    public final void setCashbackFee(Double cashbackFee) {
        this.cashbackFee = cashbackFee;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public final void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public final Long getBuyerId() {
        return buyerId;
    }

    public final void setCardStatus(Byte cardStatus) {
        this.cardStatus = cardStatus;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final void setQuantity2(Integer quantity2) {
        this.quantity2 = quantity2;
    }

    public final void setBuyerId(Long buyerId) {
        this.buyerId = buyerId;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setCardCreateTime(Date cardCreateTime) {
        this.cardCreateTime = cardCreateTime;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final Long getSellerId() {
        return sellerId;
    }

    public final void setCouponList(ArrayList couponList) {
        this.couponList = couponList;
    }

    public final void setOrderStatus(Byte orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPrepaid(Double prepaid) {
        this.prepaid = prepaid;
    }

    public final void setQuantity3(Integer quantity3) {
        this.quantity3 = quantity3;
    }

    public final void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public final void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public final void setGiftList(ArrayList giftList) {
        this.giftList = giftList;
    }

    public final void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRebate(Double rebate) {
        this.rebate = rebate;
    }

    /**
     * Writes the Integer count field only. customerCount is a separate Long set through
     * setCustomerCount.
     */
    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    public final void setContact(String contact) {
        this.contact = contact;
    }

    public final void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public final Long getOperatorId() {
        return operatorId;
    }

    public final void setFee1(Double fee1) {
        this.fee1 = fee1;
    }

    public final void setRefId(Long refId) {
        this.refId = refId;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final void setFee2(Double fee2) {
        this.fee2 = fee2;
    }

    /**
     * Independent of count; setting one never updates the other.
     */
    public final void setCustomerCount(Long customerCount) {
        this.customerCount = customerCount;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public final String getSourceCode() {
        return sourceCode;
    }

    public final void setFee3(Double fee3) {
        this.fee3 = fee3;
    }

    public final void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public final void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public final Long getRefId() {
        return refId;
    }

    public final void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public final void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public final void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public final void setRatio2(Double ratio2) {
        this.ratio2 = ratio2;
    }

    public final void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public final void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public final String getContact() {
        return contact;
    }

    public final void setPayFee(Double payFee) {
        this.payFee = payFee;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final String getAddress() {
        return address;
    }

    public final void setRatio3(Double ratio3) {
        this.ratio3 = ratio3;
    }

    public final void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final Double getCashbackFee() {
        return cashbackFee;
    }

    public final void setChangeAmount(Double changeAmount) {
        this.changeAmount = changeAmount;
    }

    public final void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public final Long getCustomerCount() {
        return customerCount;
    }

    public final Double getBalance() {
        return balance;
    }

    public final Double getPrepaid() {
        return prepaid;
    }

    public final Double getRebate() {
        return rebate;
    }

    public final Double getFee1() {
        return fee1;
    }

    public final Double getFee2() {
        return fee2;
    }

    public final Double getFee3() {
        return fee3;
    }

    public final Integer getQuantity() {
        return quantity;
    }

    public final Double getRatio() {
        return ratio;
    }

    public final Integer getQuantity2() {
        return quantity2;
    }

    public final Double getRatio2() {
        return ratio2;
    }

    public final Integer getQuantity3() {
        return quantity3;
    }

    public final Double getPayFee() {
        return payFee;
    }

    public final Double getRatio3() {
        return ratio3;
    }
}
