/*
 * One online expert group, read-only. Unlike the group beans, its id field is named groupId and it
 * carries a className.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

/**
 * 在线专家群
 */
public class ExpertsBean {
    private String groupId;
    private String groupName;
    private String className;
    private String head;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getClassName() {
        return className;
    }

    public String getHead() {
        return head;
    }
}
