/*
 * Holds one payment record for an order as a serializable bean; getters and setters store and
 * return each value unchanged, with no checks.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class MallOrderPaymentDTO
    implements Serializable
{

    public MallOrderPaymentDTO()
    {
    }

    /**
     * id and paymentId are separate Long fields, and setting one leaves the other as it was.
     */
    public Long getId()
    {
        return id;
    }

    public Long getOrderId()
    {
        return orderId;
    }

    /**
     * outTradeSN is stored as given, with no format or length check.
     */
    public String getOutTradeSN()
    {
        return outTradeSN;
    }

    /**
     * payAmount is a Double, so decimal amounts are held in binary floating point and may round
     * slightly; for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public Double getPayAmount()
    {
        return payAmount;
    }

    /**
     * payTime is kept by reference, and Date is mutable, so later changes to the caller's object
     * show here.
     */
    public Date getPayTime()
    {
        return payTime;
    }

    public String getPaymentCode()
    {
        return paymentCode;
    }

    public Long getPaymentId()
    {
        return paymentId;
    }

    public String getPaymentMessage()
    {
        return paymentMessage;
    }

    public String getPaymentName()
    {
        return paymentName;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setOrderId(Long orderId)
    {
        this.orderId = orderId;
    }

    public void setOutTradeSN(String outTradeSN)
    {
        this.outTradeSN = outTradeSN;
    }

    public void setPayAmount(Double payAmount)
    {
        this.payAmount = payAmount;
    }

    public void setPayTime(Date payTime)
    {
        this.payTime = payTime;
    }

    public void setPaymentCode(String paymentCode)
    {
        this.paymentCode = paymentCode;
    }

    public void setPaymentId(Long paymentId)
    {
        this.paymentId = paymentId;
    }

    public void setPaymentMessage(String paymentMessage)
    {
        this.paymentMessage = paymentMessage;
    }

    public void setPaymentName(String paymentName)
    {
        this.paymentName = paymentName;
    }

    private Long id;
    private Long orderId;
    private String outTradeSN;
    private Double payAmount;
    private Date payTime;
    private String paymentCode;
    private Long paymentId;
    private String paymentMessage;
    private String paymentName;
}
