/*
 * Read-only key and name of one match category, both filled from server data; there are no
 * setters.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 比赛分类
 */
public class MatchTypeTItleBean {

    /**
     * 分类标识，列表请求时作为type提交
     */
    private String key;

    /**
     * 分类名称，作为标签页标题显示
     */
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
