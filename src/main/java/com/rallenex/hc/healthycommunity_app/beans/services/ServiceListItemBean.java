/*
 * A domestic service list item, read-only and filled from server data. The item and its nested
 * TagsBean are both Serializable so it can be serialized whole. Its id is a long, unlike the
 * String id of WelfareItemBean. Its TagsBean has the same shape as the welfare one but is a
 * separate type.
 */
package com.rallenex.hc.healthycommunity_app.beans.services;

import java.io.Serializable;
import java.util.List;

/**
 * 家政服务列表项。Serializable：整项作为 "service" 参数传给详情页。
 */
public class ServiceListItemBean implements Serializable {
    private long id;
    private String cover;
    private String title;
    private String detailedLocation;
    private List<TagsBean> tags;

    public long getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailedLocation() {
        return detailedLocation;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * 服务标签
     */
    public static class TagsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
