/*
 * Pairs a data id with a version number in a serializable bean, and its hash depends on the id
 * alone.
 */
package com.x.mymall.core.contract;

import java.io.Serializable;

public class VersionInfo
    implements Serializable
{

    public VersionInfo()
    {
    }

    public Long getDataId()
    {
        return dataId;
    }

    public Integer getVersion()
    {
        return version;
    }

    /**
     * Two instances with the same dataId hash alike whatever their versions, and a null dataId
     * makes this throw NullPointerException.
     */
    public int hashCode()
    {
        return dataId.hashCode();
    }

    public void setDataId(Long dataId)
    {
        this.dataId = dataId;
    }

    public void setVersion(Integer version)
    {
        this.version = version;
    }

    private Long dataId;
    private Integer version;
}
