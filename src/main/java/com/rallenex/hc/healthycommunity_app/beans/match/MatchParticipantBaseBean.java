/*
 * One page of match participants from the server. Only the records list is mapped, and each record
 * gives a user id, nickname and avatar, all read-only. If the response has no records key, the
 * list stays null.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 比赛参赛人员（服务器分页数据）
 */
public class MatchParticipantBaseBean {

    /**
     * 参赛人员
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {

        /**
         * 用户ID
         */
        private String userId;

        /**
         * 昵称
         */
        private String nickname;

        /**
         * 头像
         */
        private String head;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead() {
            return head;
        }
    }
}
