/*
 * A district, read-only. Its id is a long, unlike CityDetailBean's int id, and the coordinates are
 * plain doubles that read as 0 when missing.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 区县（地区选择的第三级）
 */
public class AreaBean {

    /**
     * 区县ID
     */
    private long id;

    /**
     * 区县名称
     */
    private String name;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 纬度
     */
    private double latitude;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
