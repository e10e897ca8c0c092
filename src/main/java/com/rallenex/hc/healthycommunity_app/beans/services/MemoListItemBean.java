/*
 * Read-only memo item. Its times are strings, and notifyAt is one comma-separated string;
 * splitting it on commas gives one HH:mm:ss entry per reminder, the list form AddMemoRequestBean
 * expects.
 */
package com.rallenex.hc.healthycommunity_app.beans.services;

/**
 * 备忘录列表项
 */
public class MemoListItemBean {
    private long id;
    private String content;
    //"yyyy-MM-dd HH:mm:ss"
    private String startTime;
    private String endTime;
    //提醒时间点，逗号分隔，如 "08:30:00,12:00:00"
    private String notifyAt;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNotifyAt() {
        return notifyAt;
    }
}
