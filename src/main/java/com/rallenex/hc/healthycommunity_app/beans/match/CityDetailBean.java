/*
 * City lookup by code; only the int id is kept.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 城市详情（按城市编码查询）
 */
public class CityDetailBean {

    /**
     * 城市ID
     */
    private int id;

    public int getId() {
        return id;
    }
}
