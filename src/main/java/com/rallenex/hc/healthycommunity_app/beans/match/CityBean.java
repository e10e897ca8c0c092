/*
 * A city, read-only, with a long id and a name.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 城市（地区选择的第二级）
 */
public class CityBean {

    /**
     * 城市ID
     */
    private long id;

    /**
     * 城市名称
     */
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
