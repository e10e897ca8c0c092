/*
 * Read-only id and name of one province, filled from server data; there are no setters.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 省份（地区选择的第一级）
 */
public class ProvinceBean {

    /**
     * 省份ID
     */
    private long id;

    /**
     * 省份名称
     */
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
