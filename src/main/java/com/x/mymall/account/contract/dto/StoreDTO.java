/*
 * Carries a store's profile, location, balance, discount and prepaid-card details as a
 * Serializable bean. Every accessor reads or writes one field with no checks or derived values.
 * CustomerDTO nests an instance and reads its id through getStoreId.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class StoreDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps streams readable across compatible field changes; altering it
     * breaks deserialization of existing data.
     */
    private static final long serialVersionUID = -7312535464676395621L;

    private String addressDescription;
    /**
     * Latitude and longitude are strings, so no numeric validation happens here.
     */
    private String addressLatitude;
    private String addressLongitude;
    /**
     * balance and discount are Doubles, so binary floating point applies: for example 0.1 + 0.2
     * gives 0.30000000000000004, which matters if they are summed or compared exactly. Both can
     * also be null.
     */
    private Double balance;
    private Integer category;
    private String description;
    private Double discount;
    /**
     * Typed only as Serializable, so any serializable object fits here, and readers must cast it.
     * The getter returns the stored reference itself, so changes to a mutable object show through
     * this DTO.
     */
    private Serializable discountInfo;

    private String distanceDescription;
    /**
     * giftTokenCount is a nullable Integer, so unboxing it without a null check throws a
     * NullPointerException.
     */
    private Integer giftTokenCount;
    /**
     * CustomerDTO.getStoreId returns this value when a customer has a store attached.
     */
    private Long id;
    /**
     * isOpenMall is a three-state Boolean, and getIsOpenMall can return null, so using it directly
     * in an if statement throws when it is unset.
     */
    private Boolean isOpenMall;
    private String logoImageUrl;
    private String name;

    private String openingHours;
    /**
     * The prepaid card is held as a separate id and name pair, and nothing ties the two together.
     */
    private Long prepaidCardDefId;
    private String prepaidCardDefName;
    /**
     * sellerId is stored independently of any SellerDTO; the code does not check it against
     * CustomerDTO's seller or mySellerId.
     */
    private Long sellerId;
    private String telephoneNumber;

    public String getAddressDescription() {
        return addressDescription;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public Double getBalance() {
        return balance;
    }

    public Integer getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Double getDiscount() {
        return discount;
    }

    public Serializable getDiscountInfo() {
        return discountInfo;
    }

    public String getDistanceDescription() {
        return distanceDescription;
    }

    public Integer getGiftTokenCount() {
        return giftTokenCount;
    }

    public Long getId() {
        return id;
    }

    /**
     * Named getIsOpenMall, so bean introspection sees the property as "isOpenMall".
     */
    public Boolean getIsOpenMall() {
        return isOpenMall;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public Long getPrepaidCardDefId() {
        return prepaidCardDefId;
    }

    public String getPrepaidCardDefName() {
        return prepaidCardDefName;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setAddressDescription(String addressDescription) {
        this.addressDescription = addressDescription;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * Stores the given reference as it is, without copying it.
     */
    public void setDiscountInfo(Serializable discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setDistanceDescription(String distanceDescription) {
        this.distanceDescription = distanceDescription;
    }

    public void setGiftTokenCount(Integer giftTokenCount) {
        this.giftTokenCount = giftTokenCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOpenMall(Boolean isOpenMall) {
        this.isOpenMall = isOpenMall;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setPrepaidCardDefId(Long prepaidCardDefId) {
        this.prepaidCardDefId = prepaidCardDefId;
    }

    public void setPrepaidCardDefName(String prepaidCardDefName) {
        this.prepaidCardDefName = prepaidCardDefName;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }
}
