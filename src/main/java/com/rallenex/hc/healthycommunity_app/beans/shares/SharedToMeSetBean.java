/*
 * Describes one feature that another user has shared with the current user: its numeric id, its
 * display name, and whether the share is switched on.
 */
package com.rallenex.hc.healthycommunity_app.beans.shares;

/**
 * 分享给我的一项功能
 */
public class SharedToMeSetBean {
    //1 健康监测数据 2 配对统计数据 3 备忘录数据
    private int featureId;
    private String feature;
    private boolean enabled;

    public int getFeatureId() {
        return featureId;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
