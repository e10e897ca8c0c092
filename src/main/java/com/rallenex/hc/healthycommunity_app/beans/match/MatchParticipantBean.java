/*
 * A participant row in the winner-selection list. It extends SortModel from the zzletterssidebar
 * library so the list can be grouped by initial letter. The @Letter annotation with isSortField
 * marks userName as the field the sidebar sorts on. The selected flag is changed through its
 * setter as winners are picked. The class is Serializable, so a list of these can be serialized
 * whole.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.io.Serializable;

import me.zhouzhuo.zzletterssidebar.anotation.Letter;
import me.zhouzhuo.zzletterssidebar.entity.SortModel;

/**
 * 选择获奖者时的参赛人员
 */
public class MatchParticipantBean extends SortModel implements Serializable {

    /**
     * 是否被选为获奖者
     */
    private boolean selected;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户昵称，列表按它的首字母分组排序
     */
    @Letter(isSortField = true)
    private String userName;

    /**
     * 用户头像
     */
    private String userImageUrl;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }
}
