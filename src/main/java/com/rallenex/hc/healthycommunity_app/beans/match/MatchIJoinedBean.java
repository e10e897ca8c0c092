/*
 * One page of the matches the user has signed up for. Each record wraps one GameBean, a short form
 * of a match: id, title, cover image name, votes, participant counts, status, tags and city. All
 * nested beans are read-only and separate from MatchDetailBean's, so the two shapes can differ;
 * e.g. these tags keep a key and the location keeps only a city name.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 我参加的比赛（服务器分页数据）
 */
public class MatchIJoinedBean {

    /**
     * 报名记录
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One sign-up record; only the game inside it is kept.
     */
    public static class RecordsBean {

        /**
         * 报名的比赛
         */
        private GameBean game;

        /**
         * Can be null if a record arrives without a game, so check it before reading.
         */
        public GameBean getGame() {
            return game;
        }

        public static class GameBean {

            /**
             * 比赛ID
             */
            private String id;

            /**
             * 比赛名称
             */
            private String title;

            /**
             * 封面图片名
             */
            private String cover;

            /**
             * 投票数
             */
            private long voted;

            /**
             * 报名人数
             */
            private ParticipantLimitBean participantLimit;

            /**
             * 比赛状态
             */
            private StatusBean status;

            /**
             * 比赛标签
             */
            private List<TagsBean> tags;

            /**
             * 比赛地点
             */
            private LocationBean location;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * A name like MatchDetailBean's cover, not a full address.
             */
            public String getCover() {
                return cover;
            }

            /**
             * A long vote count that reads as 0 when missing.
             */
            public long getVoted() {
                return voted;
            }

            public ParticipantLimitBean getParticipantLimit() {
                return participantLimit;
            }

            public StatusBean getStatus() {
                return status;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public LocationBean getLocation() {
                return location;
            }

            /**
             * The same pair as MatchDetailBean's, both long; e.g. totalLimit 100 with applied 100
             * means every place is taken.
             */
            public static class ParticipantLimitBean {

                /**
                 * 总人数上限
                 */
                private long totalLimit;

                /**
                 * 已报名人数
                 */
                private long applied;

                public long getTotalLimit() {
                    return totalLimit;
                }

                public long getApplied() {
                    return applied;
                }
            }

            /**
             * Only key and value, with no approved flag, unlike the detail status.
             */
            public static class StatusBean {

                /**
                 * 状态标识
                 */
                private String key;

                /**
                 * 状态名称
                 */
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * Keeps both key and value, where the detail tags keep only value.
             */
            public static class TagsBean {

                /**
                 * 标签标识
                 */
                private String key;

                /**
                 * 标签名称
                 */
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * Only the city name, where the detail location keeps a district and an address
             * instead.
             */
            public static class LocationBean {

                /**
                 * 城市名称
                 */
                private String cityName;

                public String getCityName() {
                    return cityName;
                }
            }
        }
    }
}
