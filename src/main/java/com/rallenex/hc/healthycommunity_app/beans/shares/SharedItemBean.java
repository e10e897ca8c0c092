/*
 * A person the user shares with, Serializable as a whole. userId, gender and remark have setters
 * but no getters, so they can be written but not read through this class. nickname, head and
 * shareId can be both written and read.
 */
package com.rallenex.hc.healthycommunity_app.beans.shares;

import java.io.Serializable;

/**
 * 我分享给的人。Serializable：整项作为 "sharedUser" 参数传给设置页。
 */
public class SharedItemBean implements Serializable {
    private String userId;
    private int gender;
    private String nickname;
    private String remark;
    private String head;
    //分享记录id（数字字符串）
    private String shareId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
