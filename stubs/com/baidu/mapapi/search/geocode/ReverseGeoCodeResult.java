/*
 * Stand-in for the Baidu map SDK, which no package registry serves. Only the members the app calls.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    AddressComponent address;

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return address;
    }

    public static class AddressComponent {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }
}
