/*
 * Serializable holder for one award: its name, its details, how many winners it allows, and the
 * winners chosen so far. Each winner is a WinnerBean carrying a nickname, user id and avatar URL.
 * Being Serializable lets the award and its winners be put into Intent or Bundle extras.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛结束后的一个奖项及其获奖者（颁奖时使用）
 */
public class MatchParticipantsBean implements Serializable {

    private String title;//奖项名称
    private String details;//奖项内容
    /**
     * Stored as a long and defaults to 0 until set. Nothing in this class compares it with the
     * size of winnerBeansList.
     */
    private long winnerLimit;//获奖人数
    /**
     * Null until setWinnerBeansList is called. The getter returns the same list it was given, not
     * a copy.
     */
    private List<WinnerBean> winnerBeansList;//已选定的获奖者

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getWinnerLimit() {
        return winnerLimit;
    }

    public void setWinnerLimit(long winnerLimit) {
        this.winnerLimit = winnerLimit;
    }

    public List<WinnerBean> getWinnerBeansList() {
        return winnerBeansList;
    }

    public void setWinnerBeansList(List<WinnerBean> winnerBeansList) {
        this.winnerBeansList = winnerBeansList;
    }

    /**
     * 获奖者
     */
    public static class WinnerBean implements Serializable {
        private String userName;//昵称
        private String userId;//用户ID
        private String userHeadUrl;//头像

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }
    }
}
