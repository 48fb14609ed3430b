/*
 * Carries one payment order's amounts, store and operator details, revocation details, customer
 * count and contact, and synchronization time, remark and status as a serializable bean with no
 * logic of its own. Every accessor returns or stores its field directly, so nothing is validated,
 * defaulted or copied on the way in or out. It holds a subset of the ReceiptsOrderDTO fields plus
 * the sync fields and an other-receivables list. It keeps the customer's phone number or identity
 * number in one field, where ReceiptsOrderDTO keeps two. No serialVersionUID is declared, so Java
 * derives one from the class shape, and adding or removing a field makes earlier serialized forms
 * unreadable.
 */
package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: 支付单同步数据传输对象
 */
public class ReceiptsOrderSyncDTO implements Serializable {
    /**
     * ID
     */
    private Long id;

    /**
     * 描述
     */
    private String description;

    /**
     * 优惠金额
     */
    private Double discountAmount;

    /**
     * 抹零金额
     */
    private Double eraseAmount;

    /**
     * 应收取合计金额
     */
    private Double receivableAmount;

    /**
     * 其他应收取合计金额
     */
    private Double otherReceivableAmount;

    /**
     * 支付金额
     */
    private Double paymentAmount;

    /**
     * 收到的钱
     */
    private Double actuallyAmount;

    /**
     * 找零金额
     */
    private Double changeAmount;

    /**
     * 合计金额
     */
    private Double totalAmount;

    /**
     * 支付类型
     */
    private Byte paymentType;

    /**
     * 商店ID
     */
    private Long storeId;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 操作人ID
     */
    private Long operatorId;

    /**
     * 操作人姓名
     */
    private String operatorName;

    /**
     * 卖家ID
     */
    private Long sellerId;

    /**
     * 撤销操作人ID
     */
    private Long revokeOperatorId;

    /**
     * 撤销操作人姓名
     */
    private String revokeOperatorName;

    /**
     * 撤销备注
     */
    private String revokeRemark;

    /**
     * 撤销时间
     */
    private Date revokeTime;

    /**
     * 顾客人数
     */
    private Integer consumerNumber;

    /**
     * 顾客手机号或身份证号
     */
    private String phoneNumberOrIdNumber;

    /**
     * 创建时间
     */
    private Date createdTime;

    /**
     * 同步时间
     */
    private Date syncTime;

    /**
     * 同步备注
     */
    private String syncRemark;

    /**
     * 同步状态
     */
    private Integer syncStatus;

    /**
     * 优惠合计金额
     */
    private Double preferenceTotalAmount;

    /**
     * 其他应收取项列表
     */
    private List otherReceivableDTOList;

    /**
     * 商品列表
     */
    private List goodsDTOList;
    
    /**
     * ID
     * @return
     */
    public Long getId() {
        // No equals or hashCode is overridden, so two instances with the same id stay distinct in
        // sets and maps. ReceiptsOrderGoodsDTO, by contrast, compares by id.
        return id;
    }

    /**
     * 描述
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 优惠金额
     * @return
     */
    public Double getDiscountAmount() {
        // The amount fields are boxed Doubles and may be null. Unboxing one into a double for
        // arithmetic throws NullPointerException, so check for null before summing.
        return discountAmount;
    }

    /**
     * 抹零金额
     * @return
     */
    public Double getEraseAmount() {
        return eraseAmount;
    }

    /**
     * 应收取合计金额
     * @return
     */
    public Double getReceivableAmount() {
        // Nothing here ties receivableAmount to totalAmount, discountAmount, eraseAmount or
        // otherReceivableAmount. Any relation among them holds only if the filling code sets
        // consistent values.
        return receivableAmount;
    }

    /**
     * 其他应收取合计金额
     * @return
     */
    public Double getOtherReceivableAmount() {
        return otherReceivableAmount;
    }

    /**
     * 支付金额
     * @return
     */
    public Double getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * 收到的钱
     * @return
     */
    public Double getActuallyAmount() {
        return actuallyAmount;
    }

    /**
     * 找零金额
     * @return
     */
    public Double getChangeAmount() {
        return changeAmount;
    }

    /**
     * 合计金额
     * @return
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    /**
     * 支付类型
     * @return
     */
    public Byte getPaymentType() {
        // paymentType is a nullable Byte and no range is checked, so any byte value or null passes
        // through unchanged.
        return paymentType;
    }

    /**
     * 商店ID
     * @return
     */
    public Long getStoreId() {
        return storeId;
    }

    /**
     * 店铺名称
     * @return
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * 操作人ID
     * @return
     */
    public Long getOperatorId() {
        return operatorId;
    }

    /**
     * 操作人姓名
     * @return
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * 卖家ID
     * @return
     */
    public Long getSellerId() {
        return sellerId;
    }

    /**
     * 撤销操作人ID
     * @return
     */
    public Long getRevokeOperatorId() {
        return revokeOperatorId;
    }

    /**
     * 撤销操作人姓名
     * @return
     */
    public String getRevokeOperatorName() {
        return revokeOperatorName;
    }

    /**
     * 撤销备注
     * @return
     */
    public String getRevokeRemark() {
        return revokeRemark;
    }

    /**
     * 撤销时间
     * @return
     */
    public Date getRevokeTime() {
        // Returns the same Date instance the setter received. Date is mutable, so changing it
        // through either reference changes what this object reports.
        return revokeTime;
    }

    /**
     * 顾客人数
     * @return
     */
    public Integer getConsumerNumber() {
        return consumerNumber;
    }

    /**
     * 顾客手机号或身份证号
     * @return
     */
    public String getPhoneNumberOrIdNumber() {
        // One string holds either a phone number or an identity number, and nothing here records
        // which one it is, so a reader can tell them apart only by content.
        return phoneNumberOrIdNumber;
    }

    /**
     * 创建时间
     * @return
     */
    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * 同步时间
     * @return
     */
    public Date getSyncTime() {
        return syncTime;
    }

    /**
     * 同步备注
     * @return
     */
    public String getSyncRemark() {
        return syncRemark;
    }

    /**
     * 同步状态
     * @return
     */
    public Integer getSyncStatus() {
        // syncStatus is a nullable Integer. Comparing two Integers with == tests identity outside
        // the cached range of -128 to 127, so compare with equals or intValue.
        return syncStatus;
    }

    /**
     * 优惠合计金额
     * @return
     */
    public Double getPreferenceTotalAmount() {
        return preferenceTotalAmount;
    }

    /**
     * 其他应收取项列表
     * @return
     */
    public List getOtherReceivableDTOList() {
        // The list is raw, so its element type is unchecked. Any object can be stored, and a wrong
        // type only fails with ClassCastException when a caller casts on read. The stored list
        // itself is returned, so a caller's additions or removals show up in this object.
        return otherReceivableDTOList;
    }

    /**
     * 商品列表
     * @return
     */
    public List getGoodsDTOList() {
        // Same as the other list: it is raw and shared by reference, and null is returned when no
        // list was set.
        return goodsDTOList;
    }

    /**
     * ID
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 描述
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 优惠金额
     * @param discountAmount
     */
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 抹零金额
     * @param eraseAmount
     */
    public void setEraseAmount(Double eraseAmount) {
        this.eraseAmount = eraseAmount;
    }

    /**
     * 应收取合计金额
     * @param receivableAmount
     */
    public void setReceivableAmount(Double receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * 其他应收取合计金额
     * @param otherReceivableAmount
     */
    public void setOtherReceivableAmount(Double otherReceivableAmount) {
        this.otherReceivableAmount = otherReceivableAmount;
    }

    /**
     * 支付金额
     * @param paymentAmount
     */
    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * 收到的钱
     * @param actuallyAmount
     */
    public void setActuallyAmount(Double actuallyAmount) {
        // Setting the received amount does not recompute changeAmount. A caller that changes one
        // must set the other itself.
        this.actuallyAmount = actuallyAmount;
    }

    /**
     * 找零金额
     * @param changeAmount
     */
    public void setChangeAmount(Double changeAmount) {
        this.changeAmount = changeAmount;
    }

    /**
     * 合计金额
     * @param totalAmount
     */
    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * 支付类型
     * @param paymentType
     */
    public void setPaymentType(Byte paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * 商店ID
     * @param storeId
     */
    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * 店铺名称
     * @param storeName
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * 操作人ID
     * @param operatorId
     */
    public void setOperatorId(Long operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * 操作人姓名
     * @param operatorName
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * 卖家ID
     * @param sellerId
     */
    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * 撤销操作人ID
     * @param revokeOperatorId
     */
    public void setRevokeOperatorId(Long revokeOperatorId) {
        this.revokeOperatorId = revokeOperatorId;
    }

    /**
     * 撤销操作人姓名
     * @param revokeOperatorName
     */
    public void setRevokeOperatorName(String revokeOperatorName) {
        this.revokeOperatorName = revokeOperatorName;
    }

    /**
     * 撤销备注
     * @param revokeRemark
     */
    public void setRevokeRemark(String revokeRemark) {
        this.revokeRemark = revokeRemark;
    }

    /**
     * 撤销时间
     * @param revokeTime
     */
    public void setRevokeTime(Date revokeTime) {
        // Each revocation field has its own setter and none sets the others. Setting the time
        // alone leaves revokeOperatorId, revokeOperatorName and revokeRemark at whatever they held
        // before, which is null on a fresh instance.
        this.revokeTime = revokeTime;
    }

    /**
     * 顾客人数
     * @param consumerNumber
     */
    public void setConsumerNumber(Integer consumerNumber) {
        this.consumerNumber = consumerNumber;
    }

    /**
     * 顾客手机号或身份证号
     * @param phoneNumberOrIdNumber
     */
    public void setPhoneNumberOrIdNumber(String phoneNumberOrIdNumber) {
        // The value is stored without trimming or any format check, so leading spaces or an empty
        // string stay as given.
        this.phoneNumberOrIdNumber = phoneNumberOrIdNumber;
    }

    /**
     * 创建时间
     * @param createdTime
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 同步时间
     * @param syncTime
     */
    public void setSyncTime(Date syncTime) {
        // syncTime, syncStatus and syncRemark are set independently, so a status update without a
        // matching time leaves the earlier time, or null, in place.
        this.syncTime = syncTime;
    }

    /**
     * 同步备注
     * @param syncRemark
     */
    public void setSyncRemark(String syncRemark) {
        this.syncRemark = syncRemark;
    }

    /**
     * 同步状态
     * @param syncStatus
     */
    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * 优惠合计金额
     * @param preferenceTotalAmount
     */
    public void setPreferenceTotalAmount(Double preferenceTotalAmount) {
        this.preferenceTotalAmount = preferenceTotalAmount;
    }

    /**
     * 其他应收取项列表
     * @param otherReceivableDTOList
     */
    public void setOtherReceivableDTOList(List otherReceivableDTOList) {
        // Keeps the caller's list itself, so later changes to that list appear here. A null
        // argument is stored as null, not as an empty list.
        this.otherReceivableDTOList = otherReceivableDTOList;
    }

    /**
     * 商品列表
     * @param goodsDTOList
     */
    public void setGoodsDTOList(List goodsDTOList) {
        this.goodsDTOList = goodsDTOList;
    }
}
