/*
 * Describes one region as a Serializable bean: an id, its parent id, a name, a path string and a
 * type flag. The code does not enforce any link between parentId, regionId and path.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class GlobalRegionDTO implements Serializable {
    /**
     * The ids are Shorts, which limits them to -32768..32767, and any of them can be null.
     */
    private Short parentId;
    private String path;
    private Short regionId;
    private String regionName;
    /**
     * regionType is a Boolean, so it has three states; unboxing a null value throws.
     */
    private Boolean regionType;

    public Short getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public Short getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Boolean getRegionType() {
        return regionType;
    }

    public void setParentId(Short parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRegionId(Short regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionType(Boolean regionType) {
        this.regionType = regionType;
    }
}
