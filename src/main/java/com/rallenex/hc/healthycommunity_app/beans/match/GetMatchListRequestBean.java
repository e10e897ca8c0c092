/*
 * Request body for one page of matches in one category and city, set field by field. Unset ints
 * stay 0 and type stays null.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 按分类查询比赛列表的请求体
 */
public class GetMatchListRequestBean {

    /**
     * 页码，从1开始
     */
    private int pageIndex;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 比赛分类标识
     */
    private String type;

    /**
     * 城市ID
     */
    private int cityId;

    /**
     * Pages count from 1, so the first page is 1, not 0.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
