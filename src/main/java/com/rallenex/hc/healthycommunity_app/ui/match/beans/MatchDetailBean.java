/*
 * Serializable model for match details. It holds a list of prizes; each prize has an id, a name, a
 * maximum number of winners and the list of owners who won it, and each owner is an id and a
 * display name. Every type only stores values through getters and setters, with no checks.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.beans;

import java.io.Serializable;
import java.util.List;

public class MatchDetailBean implements Serializable {

    private List<PrizeBean> matchPrizeList;

    public List<PrizeBean> getMatchPrizeList() {
        return matchPrizeList;
    }

    public void setMatchPrizeList(List<PrizeBean> matchPrizeList) {
        this.matchPrizeList = matchPrizeList;
    }


    /**
     * Declared as an inner (non-static) class, so each instance holds a reference to an enclosing
     * MatchDetailBean. Creating one needs an outer instance, and serializing one also serializes
     * that outer object.
     */
    public class PrizeBean implements Serializable {
        private int prizeId;//奖品id
        private String prizeName;//奖品名称
        /**
         * A separate count that nothing here compares against the size of prizeOwnerList.
         */
        private int prizeMaxPersonNumber;//获奖人数
        private List<PrizeOwner> prizeOwnerList;//获奖人或队伍信息集合

        public int getPrizeId() {
            return prizeId;
        }

        public void setPrizeId(int prizeId) {
            this.prizeId = prizeId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getPrizeMaxPersonNumber() {
            return prizeMaxPersonNumber;
        }

        public void setPrizeMaxPersonNumber(int prizeMaxPersonNumber) {
            this.prizeMaxPersonNumber = prizeMaxPersonNumber;
        }

        public List<PrizeOwner> getPrizeOwnerList() {
            return prizeOwnerList;
        }

        public void setPrizeOwnerList(List<PrizeOwner> prizeOwnerList) {
            this.prizeOwnerList = prizeOwnerList;
        }
    }


    /**
     * Also an inner class, so each instance is tied to an outer MatchDetailBean in the same way as
     * PrizeBean.
     */
    public class PrizeOwner implements Serializable {
        private String ownerId;
        private String ownerName;

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }
    }


}
