/*
 * One page of group search results; only the records list is read, and each item is a GroupBean.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

import java.util.List;

/**
 * 搜索群组的分页结果（/group/searchGroup）
 */
public class SearchGroupBean {

    private List<GroupBean> records;

    public List<GroupBean> getRecords() {
        return records;
    }
}
