/*
 * Carries a customer's profile between layers as a Serializable bean, with an optional nested
 * seller and store. Each accessor reads or writes one field, except getStoreId, which is derived
 * from the nested store. Reference fields start as null; isAdmin is a primitive and starts as
 * false.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class CustomerDTO implements Serializable {
    /**
     * A fixed serialVersionUID lets streams written before a compatible change to the fields still
     * deserialize; changing the value makes old streams unreadable.
     */
    private static final long serialVersionUID = 1118411090904274498L;
    /**
     * getBirthday returns this Date object itself, so a caller who mutates it also changes this
     * DTO.
     */
    private Date birthday;
    private String displayName;
    private String email;
    private Byte gender;
    private Long id;
    private String idNumber;
    /**
     * The accessors are named getIsAdmin and setIsAdmin, so bean introspection sees a property
     * called "isAdmin", not "admin".
     */
    private boolean isAdmin;
    private Long mySellerId;
    private String name;
    private String phoneNumber;
    private String qq;
    private String realName;
    private SellerDTO seller;
    private StoreDTO store;

    public Date getBirthday() {
        return birthday;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Byte getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public boolean getIsAdmin() {
        return isAdmin;
    }

    public Long getMySellerId() {
        return mySellerId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getQq() {
        return qq;
    }

    public String getRealName() {
        return realName;
    }

    public SellerDTO getSeller() {
        return seller;
    }

    public StoreDTO getStore() {
        return store;
    }


    /**
     * Derived from the nested store, not a field of its own: a store whose id is 42 gives 42, and
     * a null store gives null without throwing. A store that is present but has a null id also
     * gives null.
     */
    public Long getStoreId(){
        return this.getStore()!=null?this.getStore().getId():null;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Byte gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setMySellerId(Long mySellerId) {
        this.mySellerId = mySellerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSeller(SellerDTO seller) {
        this.seller = seller;
    }

    public void setStore(StoreDTO store) {
        this.store = store;
    }

    public void setStoreId(Long l){

    }
}
