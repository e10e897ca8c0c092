/*
 * A friend request or group-join request, Serializable as a whole. The private fields are read
 * through getters. type, joinHead and joinNickname are public with no accessors, so they are read
 * and written directly.
 */
package com.rallenex.hc.healthycommunity_app.beans.messages;

import java.io.Serializable;

/**
 * 好友消息：好友申请（targetGroupid为空）或入群申请
 */
public class FriendMessageBean implements Serializable {

    /**
     * 申请人/目标用户ID
     */
    private String targetUserid;
    /**
     * 目标群ID，入群申请时有值
     */
    private String targetGroupid;
    /**
     * 目标头像
     */
    private String targetHead;
    /**
     * 目标昵称（好友昵称或群名）
     */
    private String targetNickname;
    /**
     * 0:已同意 1:未操作 2:已拒绝
     */
    private int agree;
    /**
     * 群组（1）、社群（2）、团队（3）
     */
    public int type;
    /**
     * 入群申请人头像
     */
    public String joinHead;
    /**
     * 入群申请人昵称
     */
    public String joinNickname;

    public String getTargetUserid() {
        return targetUserid;
    }

    public String getTargetGroupid() {
        return targetGroupid;
    }

    public String getTargetHead() {
        return targetHead;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    /**
     * An int that defaults to 0 when the key is absent. In this scheme 0 means agreed, so a
     * missing value reads as agreed rather than pending.
     */
    public int getAgree() {
        return agree;
    }
}
