/*
 * A city as shown in the city picker. It extends SortModel from the letters sidebar library, and
 * the @Letter(isSortField = true) mark on firstChar makes that field the sort key. It is
 * Serializable, so a chosen city can be passed on, and its setters let cities be built or flagged
 * locally.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.io.Serializable;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * 城市（城市选择列表、热门城市，以及各列表按城市筛选时使用）
 */
public class MatchCityBeans extends SortModel implements Serializable {

    /**
     * 城市ID
     */
    private int id;

    /**
     * 所属省份ID
     */
    private int parentId;

    /**
     * 城市名称
     */
    private String name;

    /**
     * 城市编码
     */
    private String cityCode;

    /**
     * 城市拼音首字母，城市列表按它分组排序
     */
    @Letter(isSortField = true)
    private String firstChar;

    /**
     * 是否为当前所在城市
     */
    private boolean currentCity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * firstChar has a setter but no getter in this class.
     */
    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public boolean isCurrentCity() {
        return currentCity;
    }

    /**
     * Set locally to mark the user's present city among the list entries.
     */
    public void setCurrentCity(boolean currentCity) {
        this.currentCity = currentCity;
    }
}
