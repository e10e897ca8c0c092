/*
 * A team member offered for team sign-up. userid, nickname and head are read-only, while selected
 * and applied are local flags that start false and change through their setters while members are
 * picked.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 团体报名时的团队成员
 */
public class MatchGroupMemberBean {

    /**
     * 用户ID
     */
    private String userid;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 头像
     */
    private String head;

    /**
     * 是否被选中（本地状态）
     */
    private boolean selected;

    /**
     * 是否已报名该比赛（本地状态）
     */
    private boolean applied;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * Set true to mark a member who is already signed up for the match.
     */
    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
