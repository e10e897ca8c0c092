/*
 * Read-only details of one group. type tells the kind, and location and className are marked as
 * belonging to kind 2, so code should check type before showing them.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 群详情bean（/group/getGroup）
 */
public class GroupDetailBean {

    private String groupid;

    private String groupName;

    private String head;

    /**
     * 类型1：群，2：社群，3：团队
     */
    private int type;

    /**
     * 所在城市（社群）
     */
    private String location;

    /**
     * 分类名称（社群）
     */
    private String className;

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

    public int getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Same encoding as GroupBean's joined field: 2 means joined.
     */
    public int getJoined() {
        return joined;
    }
}
