/*
 * Assembles one order as a serializable bean: scalar fields for number, amounts, status and type
 * sit beside nested customer, store and extension objects and three lists of goods, logs and
 * payments. Each getter and setter returns or stores the value as given, so nested objects and
 * lists are shared with the caller, not copied.
 */
package com.x.mymall.mall.contract.dto;

import com.x.mymall.account.contract.dto.CustomerDTO;
import com.x.mymall.account.contract.dto.StoreDTO;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Serializing an instance succeeds only if the nested CustomerDTO, StoreDTO and MallOrderExtmDTO
 * objects, the three List objects and their elements are all serializable; otherwise writing
 * throws NotSerializableException.
 */
public class MallOrderDTO
    implements Serializable
{

    public MallOrderDTO()
    {
    }

    /**
     * createdTime is kept by reference, and Date is mutable, so later changes to the caller's
     * object show here.
     */
    public Date getCreatedTime()
    {
        return createdTime;
    }

    public CustomerDTO getCustomerDTO()
    {
        return customerDTO;
    }

    public Long getId()
    {
        return id;
    }

    /**
     * orderAmount and totalAmount are stored independently as Doubles; neither is computed from
     * the other or from the goods list here.
     */
    public Double getOrderAmount()
    {
        return orderAmount;
    }

    public MallOrderExtmDTO getOrderExtm()
    {
        return orderExtm;
    }

    /**
     * The raw List types declare no element type, so readers must cast each element.
     */
    public List getOrderGoodsList()
    {
        return orderGoodsList;
    }

    public List getOrderLogsList()
    {
        return orderLogsList;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public List getPaymentList()
    {
        return paymentList;
    }

    /**
     * status and statusName are separate fields, as are type and typeName; setting the number does
     * not update the name, so callers set both.
     */
    public Integer getStatus()
    {
        return status;
    }

    public String getStatusName()
    {
        return statusName;
    }

    public StoreDTO getStoreDTO()
    {
        return storeDTO;
    }

    public Double getTotalAmount()
    {
        return totalAmount;
    }

    public Integer getType()
    {
        return type;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setCreatedTime(Date createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setCustomerDTO(CustomerDTO customerDTO)
    {
        this.customerDTO = customerDTO;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setOrderAmount(Double orderAmount)
    {
        this.orderAmount = orderAmount;
    }

    public void setOrderExtm(MallOrderExtmDTO orderExtm)
    {
        this.orderExtm = orderExtm;
    }

    public void setOrderGoodsList(List orderGoodsList)
    {
        this.orderGoodsList = orderGoodsList;
    }

    public void setOrderLogsList(List orderLogsList)
    {
        this.orderLogsList = orderLogsList;
    }

    public void setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
    }

    public void setPaymentList(List paymentList)
    {
        this.paymentList = paymentList;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public void setStatusName(String statusName)
    {
        this.statusName = statusName;
    }

    public void setStoreDTO(StoreDTO storeDTO)
    {
        this.storeDTO = storeDTO;
    }

    public void setTotalAmount(Double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    private Date createdTime;
    private CustomerDTO customerDTO;
    private Long id;
    private Double orderAmount;
    private MallOrderExtmDTO orderExtm;
    private List orderGoodsList;
    private List orderLogsList;
    private String orderNo;
    private List paymentList;
    private Integer status;
    private String statusName;
    private StoreDTO storeDTO;
    private Double totalAmount;
    private Integer type;
    private String typeName;
}
