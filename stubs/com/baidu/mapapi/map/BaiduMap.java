/*
 * Stand-in for the Baidu map SDK, which no package registry serves. Only the members the app calls.
 * Keeps the map's centre; the projection turns a screen point into a place around it.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    /** Degrees per screen pixel of the stand-in map. */
    static final double DEGREES_PER_PIXEL = 0.00001;
    private final MapView view;
    LatLng center = new LatLng(39.915, 116.404);

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Empty, whereas the SDK's clear removes every overlay.
     */
    public void clear() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public Projection getProjection() {
        return new Projection();
    }

    public class Projection {
        public LatLng fromScreenLocation(Point point) {
            // Uses a fixed scale at any zoom, unlike the SDK's projection.
            double dx = point.x - view.getWidth() / 2.0;
            double dy = point.y - view.getHeight() / 2.0;
            return new LatLng(center.latitude - dy * DEGREES_PER_PIXEL, center.longitude + dx * DEGREES_PER_PIXEL);
        }
    }
}
