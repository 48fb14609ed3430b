/*
 * Carries three maps for order searches in a serializable bean, and each is set and returned as
 * the same Map object the caller passed.
 */
package com.x.mymall.mall.contract.dto;

import java.io.Serializable;
import java.util.Map;

public class MallOrderSearchDTO
    implements Serializable
{

    public MallOrderSearchDTO()
    {
    }

    /**
     * The raw Map types declare no key or value types, and serialization succeeds only if the
     * stored maps and their contents are serializable.
     */
    public Map getMallOrderStatus()
    {
        return mallOrderStatus;
    }

    public Map getMallOrderTime()
    {
        return mallOrderTime;
    }

    public Map getMallOrderType()
    {
        return mallOrderType;
    }

    public void setMallOrderStatus(Map mallOrderStatus)
    {
        this.mallOrderStatus = mallOrderStatus;
    }

    public void setMallOrderTime(Map mallOrderTime)
    {
        this.mallOrderTime = mallOrderTime;
    }

    public void setMallOrderType(Map mallOrderType)
    {
        this.mallOrderType = mallOrderType;
    }

    private Map mallOrderStatus;
    private Map mallOrderTime;
    private Map mallOrderType;
}
