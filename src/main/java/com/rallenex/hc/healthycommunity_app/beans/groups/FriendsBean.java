/*
 * One entry of the friend list, read-only; the caller chooses between remark and targetNickname
 * for the name it shows.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 好友bean（好友列表 /friends/list 的一项）
 */
public class FriendsBean {

    /**
     * 好友的用户id
     */
    private String targetUserid;

    /**
     * 好友昵称
     */
    private String targetNickname;

    /**
     * 备注，不为空时代替昵称显示
     */
    private String remark;

    /**
     * 好友头像url
     */
    private String targetHead;

    public String getTargetUserid() {
        return targetUserid;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    /**
     * Can be empty, per the field's rule, so test it before showing it in place of the nickname.
     */
    public String getRemark() {
        return remark;
    }

    public String getTargetHead() {
        return targetHead;
    }
}
