/*
 * One user found by the friend search, read-only: the class has getters for its four fields but no
 * setters.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 搜索用户的结果bean（/friends/search）
 */
public class FriendSearchBean {

    /**
     * 用户id
     */
    private String targetUserid;

    /**
     * 昵称
     */
    private String targetNickname;

    /**
     * 头像url
     */
    private String targetHead;

    /**
     * 账号（手机号）
     */
    private String targetUsername;

    public String getTargetUserid() {
        return targetUserid;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    /**
     * Holds a url, not image data, so loading the picture is left to the caller.
     */
    public String getTargetHead() {
        return targetHead;
    }

    public String getTargetUsername() {
        return targetUsername;
    }
}
