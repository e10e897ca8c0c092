/*
 * Model used when publishing a match. The Serializable outer class has no fields of its own and
 * only groups the static nested MatchPrize, which can be created without an outer instance and
 * holds a prize name, the number of winners and the prize description.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.beans;

import java.io.Serializable;

/**
 * 发布比赛实体类
 */
public class PublishMatchBean implements Serializable{

    /**
     * 奖品
     */
    public static class MatchPrize {
        private String prizeName;//奖品名称
        /**
         * A plain int with no range check; it stays 0 until set.
         */
        private int numberOfWinners;//获奖人数
        private String prizeContent;//奖品内容

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getNumberOfWinners() {
            return numberOfWinners;
        }

        public void setNumberOfWinners(int numberOfWinners) {
            this.numberOfWinners = numberOfWinners;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public void setPrizeContent(String prizeContent) {
            this.prizeContent = prizeContent;
        }
    }
}
