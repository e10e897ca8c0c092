/*
 * A memo contact. userid is read-only, while head and nickname have setters, so they can be
 * replaced on a loaded instance.
 */
package com.rallenex.hc.healthycommunity_app.beans.services;

/**
 * 备忘录联系人（家人）
 */
public class MemorandumFamilyBean {
    private String userid;
    private String head;
    private String nickname;

    public String getUserid() {
        return userid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
