/*
 * Reply after creating or editing a match; only the match id is kept.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 创建（或修改）比赛后返回的数据
 */
public class MatchCreatedBean {

    /**
     * 比赛ID
     */
    private String id;

    public String getId() {
        return id;
    }
}
