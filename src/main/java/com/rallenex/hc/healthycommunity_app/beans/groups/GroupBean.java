/*
 * One row of a group list for all three group kinds. joined is the only field with a setter, so a
 * row can be marked as joined locally.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 群组列表的一项（群、社群、团队）
 */
public class GroupBean {

    /**
     * 群id
     */
    private String groupid;

    /**
     * 群名称
     */
    private String groupName;

    /**
     * 群头像url
     */
    private String head;

    /**
     * 2：已加入，其它：未加入
     */
    private int joined;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHead() {
        return head;
    }

    public int getJoined() {
        return joined;
    }

    /**
     * Pass 2 to show the row as joined; any other value reads as not joined.
     */
    public void setJoined(int joined) {
        this.joined = joined;
    }
}
