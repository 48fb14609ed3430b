/*
 * Holds one goods record as a serializable bean: each field has a plain getter and setter that
 * store or return it unchanged, with no validation or derived values. Numbers, prices and dates
 * are boxed or object types, so any of them may be null until set.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a member changes it, and data written before then no longer reads
 * back.
 */
public class MallGoodsDTO
    implements Serializable
{

    public MallGoodsDTO()
    {
    }

    public String getBarcode()
    {
        return barcode;
    }

    /**
     * categoryId is a String, unlike the Long ids elsewhere in this class, so callers pass it as
     * text.
     */
    public String getCategoryId()
    {
        return categoryId;
    }

    public String getDefaultImageUrl()
    {
        return defaultImageUrl;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Dates are kept by reference and Date is mutable, so changing the caller's object later also
     * changes this record; nothing here checks that startDate comes before endDate.
     */
    public Date getEndDate()
    {
        return endDate;
    }

    public Long getGiftDefId()
    {
        return giftDefId;
    }

    /**
     * giftnumber is text, not a number type, so leading zeros and non-digit characters are kept as
     * given.
     */
    public String getGiftnumber()
    {
        return giftnumber;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * saleNumber, soldNumber and stockNumber are stored independently, and no setter updates one
     * when another changes, so callers keep them consistent.
     */
    public Integer getSaleNumber()
    {
        return saleNumber;
    }

    /**
     * Prices are Double, a binary floating-point type, so sums of decimal amounts can pick up
     * small rounding errors; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public Double getSalePrice()
    {
        return salePrice;
    }

    public Long getSellerId()
    {
        return sellerId;
    }

    public String getShareUrl()
    {
        return shareUrl;
    }

    public String getSkuNumber()
    {
        return skuNumber;
    }

    public Integer getSoldNumber()
    {
        return soldNumber;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Integer getStockNumber()
    {
        return stockNumber;
    }

    /**
     * storeCount is an Integer held next to a single storeId, and nothing here ties the two
     * together.
     */
    public Integer getStoreCount()
    {
        return storeCount;
    }

    public Long getStoreId()
    {
        return storeId;
    }

    public String getUseNoticeContent()
    {
        return useNoticeContent;
    }

    public Double getValuePrice()
    {
        return valuePrice;
    }

    public void setBarcode(String barcode)
    {
        this.barcode = barcode;
    }

    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setDefaultImageUrl(String defaultImageUrl)
    {
        this.defaultImageUrl = defaultImageUrl;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public void setGiftDefId(Long giftDefId)
    {
        this.giftDefId = giftDefId;
    }

    public void setGiftnumber(String giftnumber)
    {
        this.giftnumber = giftnumber;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSaleNumber(Integer saleNumber)
    {
        this.saleNumber = saleNumber;
    }

    public void setSalePrice(Double salePrice)
    {
        this.salePrice = salePrice;
    }

    public void setSellerId(Long sellerId)
    {
        this.sellerId = sellerId;
    }

    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    public void setSkuNumber(String skuNumber)
    {
        this.skuNumber = skuNumber;
    }

    public void setSoldNumber(Integer soldNumber)
    {
        this.soldNumber = soldNumber;
    }

    public void setStartDate(Date startDate)
    {
        this.startDate = startDate;
    }

    public void setStockNumber(Integer stockNumber)
    {
        this.stockNumber = stockNumber;
    }

    public void setStoreCount(Integer storeCount)
    {
        this.storeCount = storeCount;
    }

    public void setStoreId(Long storeId)
    {
        this.storeId = storeId;
    }

    public void setUseNoticeContent(String useNoticeContent)
    {
        this.useNoticeContent = useNoticeContent;
    }

    public void setValuePrice(Double valuePrice)
    {
        this.valuePrice = valuePrice;
    }

    private String barcode;
    private String categoryId;
    private String defaultImageUrl;
    private String description;
    private Date endDate;
    private Long giftDefId;
    private String giftnumber;
    private Long id;
    private String name;
    private Integer saleNumber;
    private Double salePrice;
    private Long sellerId;
    private String shareUrl;
    private String skuNumber;
    private Integer soldNumber;
    private Date startDate;
    private Integer stockNumber;
    private Integer storeCount;
    private Long storeId;
    private String useNoticeContent;
    private Double valuePrice;
}
