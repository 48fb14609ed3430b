/*
 * Carries one business-area record between layers as a serializable bean. Each private field has a
 * plain getter and setter that read or replace it with no checks, conversion or defaults. Store,
 * seller and creator fields sit beside display text, link and image URLs, a geographic position
 * and two counters, and any of them stays null until a caller sets it.
 */
package com.x.mymall.business.contract.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serialization succeeds only if the List set on imageUrlListCollection and every element in it
 * are serializable as well.
 */
public class BusinessAreaDTO
    implements Serializable
{

    public BusinessAreaDTO()
    {
    }

    public String getCreateName()
    {
        return createName;
    }

    public Date getCreateTime()
    {
        return createTime;
    }

    public String getEquipmentName()
    {
        return equipmentName;
    }

    public String getGeographical()
    {
        return geographical;
    }

    public String getGeographicalLatitude()
    {
        return geographicalLatitude;
    }

    public String getGeographicalLongitude()
    {
        return geographicalLongitude;
    }

    public Long getId()
    {
        return id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List getImageUrlListCollection()
    {
        return imageUrlListCollection;
    }

    public String getIntroduction()
    {
        return introduction;
    }

    public String getLinkImageUrl()
    {
        return linkImageUrl;
    }

    public String getLinkTitle()
    {
        return linkTitle;
    }

    public String getLinkUrl()
    {
        return linkUrl;
    }

    public String getLogoImageUrl()
    {
        return logoImageUrl;
    }

    public Long getPraiseCount()
    {
        return praiseCount;
    }

    public Long getSellerId()
    {
        return sellerId;
    }

    public Long getStoreId()
    {
        return storeId;
    }

    public String getStoreName()
    {
        return storeName;
    }

    public Long getVisitCount()
    {
        return visitCount;
    }

    public void setCreateName(String createName)
    {
        this.createName = createName;
    }

    /**
     * The Date is kept by reference and Date is mutable, so a later change to the caller's object
     * also changes this record's time.
     */
    public void setCreateTime(Date createTime)
    {
        this.createTime = createTime;
    }

    public void setEquipmentName(String equipmentName)
    {
        this.equipmentName = equipmentName;
    }

    public void setGeographical(String geographical)
    {
        this.geographical = geographical;
    }

    /**
     * Latitude and longitude are held as text with no parsing or range check here, so callers
     * convert them to numbers themselves.
     */
    public void setGeographicalLatitude(String geographicalLatitude)
    {
        this.geographicalLatitude = geographicalLatitude;
    }

    public void setGeographicalLongitude(String geographicalLongitude)
    {
        this.geographicalLongitude = geographicalLongitude;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Keeps the caller's list by reference, and the raw List type declares no element type, so
     * readers must know what the elements are and cast them.
     */
    public void setImageUrlListCollection(List imageUrlListCollection)
    {
        this.imageUrlListCollection = imageUrlListCollection;
    }

    public void setIntroduction(String introduction)
    {
        this.introduction = introduction;
    }

    public void setLinkImageUrl(String linkImageUrl)
    {
        this.linkImageUrl = linkImageUrl;
    }

    public void setLinkTitle(String linkTitle)
    {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl)
    {
        this.linkUrl = linkUrl;
    }

    public void setLogoImageUrl(String logoImageUrl)
    {
        this.logoImageUrl = logoImageUrl;
    }

    /**
     * Counts are boxed Longs, so an unset count reads as null rather than 0, and unboxing it in
     * arithmetic throws NullPointerException.
     */
    public void setPraiseCount(Long praiseCount)
    {
        this.praiseCount = praiseCount;
    }

    public void setSellerId(Long sellerId)
    {
        this.sellerId = sellerId;
    }

    public void setStoreId(Long storeId)
    {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName)
    {
        this.storeName = storeName;
    }

    public void setVisitCount(Long visitCount)
    {
        this.visitCount = visitCount;
    }

    /**
     * Fixed at 1, so serialized forms still read back after fields are added; a change Java
     * serialization treats as incompatible, such as altering a field's type, still fails on read.
     */
    private static final long serialVersionUID = 1L;
    private String createName;
    private Date createTime;
    private String equipmentName;
    private String geographical;
    private String geographicalLatitude;
    private String geographicalLongitude;
    private Long id;
    private List imageUrlListCollection;
    private String introduction;
    private String linkImageUrl;
    private String linkTitle;
    private String linkUrl;
    private String logoImageUrl;
    private Long praiseCount;
    private Long sellerId;
    private Long storeId;
    private String storeName;
    private Long visitCount;
}
