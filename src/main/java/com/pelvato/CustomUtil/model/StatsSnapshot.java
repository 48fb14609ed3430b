/*
 * Mutable, serializable set of aggregate figures: total bytes, count, minimum, maximum and sum.
 */
package com.pelvato.CustomUtil.model;

import java.io.Serializable;

/**
 * 数据统计快照
 */
public final class StatsSnapshot implements Serializable {
    public long totalBytes;
    public int count;
    public int minValue;
    public int maxValue;
    public long sum;

}
