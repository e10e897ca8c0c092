/*
 * A contact that can be added as a share target. selected is kept only locally: it starts false
 * and changes only through setSelected. The other fields come from server data.
 */
package com.rallenex.hc.healthycommunity_app.beans.shares;

/**
 * 可添加为分享人的联系人
 */
public class MyContacts {
    private String userid;
    private String nickname;
    private String head;
    //是否选中（仅本地使用）
    private boolean selected;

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
}
