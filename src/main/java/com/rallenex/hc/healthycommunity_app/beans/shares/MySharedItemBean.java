/*
 * One shared feature with its on/off state. Only enabled is mutable, so toggling changes it in
 * place while the id, featureId and feature name stay as loaded.
 */
package com.rallenex.hc.healthycommunity_app.beans.shares;

/**
 * 分享给某人的一项功能及其开关状态
 */
public class MySharedItemBean {
    private int id;
    //1 健康监测数据 2 配对统计数据 3 备忘录数据
    private int featureId;
    private String feature;
    private boolean enabled;

    public int getId() {
        return id;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getFeature() {
        return feature;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
