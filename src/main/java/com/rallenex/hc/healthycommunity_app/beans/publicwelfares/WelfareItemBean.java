/*
 * A public welfare list item, read-only and filled from server data. It and its nested TagsBean
 * are both Serializable, so the whole item, tags included, can be serialized as one object.
 * WelfareItemDetailBean reuses this TagsBean, so the list and the detail share one tag type.
 */
package com.rallenex.hc.healthycommunity_app.beans.publicwelfares;

import java.io.Serializable;
import java.util.List;

/**
 * 公益列表项，作为 "welfareDetail" 传给详情页
 */
public class WelfareItemBean implements Serializable {
    private String id;
    private String cover;
    private String title;
    private String detailedLocation;
    private List<TagsBean> tags;

    public String getId() {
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
     * 公益标签
     */
    public static class TagsBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
