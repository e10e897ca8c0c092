/*
 * Setter-only request body that is filled and then serialized. The dates are strings passed
 * through unchanged. Reminder times go out as a list here, while MemoListItemBean returns them as
 * one comma-separated string, so editing a memo means splitting that string.
 */
package com.rallenex.hc.healthycommunity_app.beans.service;

import java.util.List;

/**
 * 新增备忘录的请求体。字段名即 JSON 的键；targetId 为 null 时不发送（查看自己的备忘录）。
 */
public class AddMemoRequestBean {
    private String content;
    private String startDate;
    private String endDate;
    private String targetId;
    //提醒时间点，形如 "08:30:00"
    private List<String> notifyAt;

    public void setContent(String content) {
        this.content = content;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setNotifyAt(List<String> notifyAt) {
        this.notifyAt = notifyAt;
    }
}
