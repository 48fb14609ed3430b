/*
 * Records one order log entry as a serializable bean whose getters and setters pass values through
 * unchanged.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class MallOrderLogsDTO
    implements Serializable
{

    public MallOrderLogsDTO()
    {
    }

    /**
     * changedStatus and orderStatus are Strings, while MallOrderDTO keeps its status as an
     * Integer, so moving a value between them needs a conversion.
     */
    public String getChangedStatus()
    {
        return changedStatus;
    }

    /**
     * createdTime is kept by reference, and Date is mutable, so later changes to the caller's
     * object show here.
     */
    public Date getCreatedTime()
    {
        return createdTime;
    }

    public Long getId()
    {
        return id;
    }

    /**
     * operatorName is typed Long, so it takes a number, not text.
     */
    public Long getOperatorName()
    {
        return operatorName;
    }

    public Long getOrderId()
    {
        return orderId;
    }

    public String getOrderStatus()
    {
        return orderStatus;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setChangedStatus(String changedStatus)
    {
        this.changedStatus = changedStatus;
    }

    public void setCreatedTime(Date createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setOperatorName(Long operatorName)
    {
        this.operatorName = operatorName;
    }

    public void setOrderId(Long orderId)
    {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    private String changedStatus;
    private Date createdTime;
    private Long id;
    private Long operatorName;
    private Long orderId;
    private String orderStatus;
    private String remark;
}
