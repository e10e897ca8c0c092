/*
 * One group member, read-only except isSelect, a public flag that starts false and is flipped
 * while members are picked for removal.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 群成员bean（/group/getGroupFriends，第一个是群主）
 */
public class GroupMemberBean {

    private String userid;

    private String nickname;

    /**
     * 账号，昵称为空时显示
     */
    private String username;

    private String head;

    /**
     * 删除成员时的选中状态
     */
    public boolean isSelect;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }
}
