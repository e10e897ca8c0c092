/*
 * One page of match search results. total counts matches across all pages, while records holds
 * only this page, each with an id and a title. Only RecordsBean is Serializable; the wrapper
 * itself is not.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛搜索结果
 */
public class SearchMatchBean {

    /**
     * 搜索到的比赛总数
     */
    private long total;

    /**
     * 本页的比赛
     */
    private List<RecordsBean> records;

    public long getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {

        /**
         * 比赛ID
         */
        private String id;

        /**
         * 比赛名称
         */
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
