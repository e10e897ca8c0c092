/*
 * Carries the chosen team id and the user ids of its selected members, both set locally and read
 * back through the getters.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 团体报名时选定的团队和成员
 */
public class MatchGroupSignBean {

    /**
     * 团队ID
     */
    private String groupId;

    /**
     * 选中的成员的用户ID
     */
    private List<String> selectUsers;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getSelectUsers() {
        return selectUsers;
    }

    /**
     * Stores the list reference as given, so later changes to that list show here too.
     */
    public void setSelectUsers(List<String> selectUsers) {
        this.selectUsers = selectUsers;
    }
}
