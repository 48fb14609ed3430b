/*
 * Carries a client device's identity, client type, version and last known coordinates as a
 * Serializable bean. Each getter and setter touches just one field, with no checks.
 */
package com.x.mymall.account.contract.dto;

import java.io.Serializable;

public class DeviceInfoDTO implements Serializable {
    /**
     * The explicit serialVersionUID keeps serialized instances compatible as long as it is left
     * unchanged.
     */
    private static final long serialVersionUID = -5536933577893246325L;
    /**
     * clientType is a boxed Byte, so it can be null, and unboxing it into a byte then throws a
     * NullPointerException.
     */
    private Byte clientType;
    private String clientVer;
    private String deviceId;
    private String deviceName;
    /**
     * lastLat and lastLng are nullable Doubles, stored exactly as set; the code checks neither
     * range nor pairing, so one can be set without the other.
     */
    private Double lastLat;
    private Double lastLng;

    private String relativeId1;
    private String relativeId2;

    public Byte getClientType() {
        return clientType;
    }

    public String getClientVer() {
        return clientVer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Double getLastLat() {
        return lastLat;
    }

    public Double getLastLng() {
        return lastLng;
    }

    public String getRelativeId1() {
        return relativeId1;
    }

    public String getRelativeId2() {
        return relativeId2;
    }

    public void setClientType(Byte clientType) {
        this.clientType = clientType;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastLat(Double lastLat) {
        this.lastLat = lastLat;
    }

    public void setLastLng(Double lastLng) {
        this.lastLng = lastLng;
    }

    public void setRelativeId1(String relativeId1) {
        this.relativeId1 = relativeId1;
    }

    public void setRelativeId2(String relativeId2) {
        this.relativeId2 = relativeId2;
    }
}
