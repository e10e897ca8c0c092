/*
 * A person who shares with the user: the read-only counterpart of SharedItemBean, without gender
 * or remark. All members are getters, so every value comes from deserialized data. Serializable as
 * a whole.
 */
package com.rallenex.hc.healthycommunity_app.beans.shares;

import java.io.Serializable;

/**
 * 分享给我的人。Serializable：整项作为 "sharedToMe" 参数传给设置页。
 */
public class SharedToMeItemBean implements Serializable {
    private String userId;
    private String nickname;
    private String head;
    //分享记录id（数字字符串）
    private String shareId;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public String getShareId() {
        return shareId;
    }
}
