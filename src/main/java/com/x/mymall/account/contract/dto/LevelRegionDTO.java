/*
 * Holds an address broken into province, city and district, each as an id and name pair. It also
 * holds a detail line, coordinates and a level path. It is a Serializable bean whose accessors
 * copy values in and out without validation. Nothing keeps the ids, the names and levelPath
 * consistent with each other.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class LevelRegionDTO implements Serializable {
    private String addressDetail;
    /**
     * The coordinates are kept as strings, so no number is parsed or range-checked here; callers
     * that need numbers must parse them and deal with malformed text.
     */
    private String addressLatitude;
    private String addressLongitude;

    /**
     * The region ids are nullable Shorts, limited to -32768..32767, like the ids in
     * GlobalRegionDTO.
     */
    private Short cityId;
    private String cityName;

    private Short districtId;
    private String districtName;
    /**
     * levelPath is a free string, and its format is not derived from the province, city or
     * district ids.
     */
    private String levelPath;

    private Short provinceId;
    private String provinceName;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public Short getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Short getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getLevelPath() {
        return levelPath;
    }

    public Short getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setCityId(Short cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(Short districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setLevelPath(String levelPath) {
        this.levelPath = levelPath;
    }

    public void setProvinceId(Short provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
