/*
 * Holds one prepaid card record as a serializable bean: name, description, two prices, three
 * counts, and store and seller ids, each read and written through a getter and setter that apply
 * no checks.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization derives one from the class shape, and any
 * member change breaks reading data written earlier.
 */
public class MallPrepaidCardDTO
    implements Serializable
{

    public MallPrepaidCardDTO()
    {
    }

    public String getDescription()
    {
        return description;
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
     * saleNumber, soldNumber and stockNumber are independent, and nothing here keeps them in step;
     * as boxed Integers they read null until set.
     */
    public Integer getSaleNumber()
    {
        return saleNumber;
    }

    /**
     * salePrice and valuePrice are Doubles stored as given, no rule here relates the two, and
     * binary floating point may round decimal amounts slightly.
     */
    public Double getSalePrice()
    {
        return salePrice;
    }

    public Long getSellerId()
    {
        return sellerId;
    }

    public Integer getSoldNumber()
    {
        return soldNumber;
    }

    public Integer getStockNumber()
    {
        return stockNumber;
    }

    public Long getStoreId()
    {
        return storeId;
    }

    public Double getValuePrice()
    {
        return valuePrice;
    }

    public void setDescription(String description)
    {
        this.description = description;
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

    public void setSoldNumber(Integer soldNumber)
    {
        this.soldNumber = soldNumber;
    }

    public void setStockNumber(Integer stockNumber)
    {
        this.stockNumber = stockNumber;
    }

    public void setStoreId(Long storeId)
    {
        this.storeId = storeId;
    }

    public void setValuePrice(Double valuePrice)
    {
        this.valuePrice = valuePrice;
    }

    private String description;
    private Long id;
    private String name;
    private Integer saleNumber;
    private Double salePrice;
    private Long sellerId;
    private Integer soldNumber;
    private Integer stockNumber;
    private Long storeId;
    private Double valuePrice;
}
