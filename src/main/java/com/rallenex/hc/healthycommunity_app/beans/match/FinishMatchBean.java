/*
 * Request body built locally to close a match and hand out awards. It is write-only: every class
 * has setters and no getters, so the values are read only by whatever serializes the object. Build
 * it from the inside out: fill each WinnersBean, put them into an AwardsBean, then set the award
 * list and gameId.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 结束比赛（颁奖）的请求体
 */
public class FinishMatchBean {

    /**
     * 比赛ID
     */
    private String gameId;

    /**
     * 各奖项及其获奖者
     */
    private List<AwardsBean> awards;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAwards(List<AwardsBean> awards) {
        this.awards = awards;
    }

    public static class AwardsBean {

        /**
         * 奖项名称
         */
        private String title;

        /**
         * 获奖人数
         */
        private int winnerLimit;

        /**
         * 奖项内容
         */
        private String details;

        /**
         * 获奖者
         */
        private List<WinnersBean> winners;

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Kept apart from the winners list, and nothing here checks that the two agree; e.g. a
         * limit of 3 with 2 winners is accepted.
         */
        public void setWinnerLimit(int winnerLimit) {
            this.winnerLimit = winnerLimit;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setWinners(List<WinnersBean> winners) {
            this.winners = winners;
        }

        public static class WinnersBean {

            /**
             * 获奖者昵称
             */
            private String nickname;

            /**
             * 获奖者用户ID
             */
            private String userId;

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
