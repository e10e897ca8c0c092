/*
 * One page of the match list, read-only; each record is a MatchListItemBean.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 比赛列表的一页数据
 */
public class MatchBriefBean {

    /**
     * 本页的比赛
     */
    private List<MatchListItemBean> records;

    public List<MatchListItemBean> getRecords() {
        return records;
    }
}
