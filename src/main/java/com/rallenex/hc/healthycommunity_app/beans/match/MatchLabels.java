/*
 * Holds one match label from the server as a key and display name, plus a selection flag that is
 * kept only locally and toggled while a match is being published.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 比赛标签
 */
public class MatchLabels {

    /**
     * 标签标识
     */
    private String key;

    /**
     * 标签名称
     */
    private String value;

    /**
     * 发布比赛时是否选中（本地状态）
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
