/*
 * A family sharing invitation message, Serializable so the whole item can be serialized. statusId
 * is the only field with a setter, so the status can be changed in place on a held instance. All
 * other fields come only from deserialized data. statusId is a long and typeKey is an int, and
 * each keeps its default of 0 if the response omits it.
 */
package com.rallenex.hc.healthycommunity_app.beans.messages;

import java.io.Serializable;

/**
 * 家庭消息（亲友共享邀请）
 */
public class FamilyMessageBean implements Serializable {

    /**
     * 邀请人头像
     */
    private String head;
    /**
     * 邀请人昵称
     */
    private String nickname;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 共享记录ID，同意/拒绝时传给后台
     */
    private String entityId;
    /**
     * 3:已同意 4:已拒绝 5:已过期 6:待处理 7:无效 其他:已删除
     */
    private long statusId;
    /**
     * 1:我发出的邀请（等待对方同意）
     */
    private int typeKey;

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getEntityId() {
        return entityId;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public int getTypeKey() {
        return typeKey;
    }
}
