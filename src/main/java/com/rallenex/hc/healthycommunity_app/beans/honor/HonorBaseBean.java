/*
 * One page of a user's honors. Each record pairs the award won with the game it was won in. The
 * game can be absent, so every read through getGame() needs a null check before reaching its tags,
 * participant limit or location. All nested beans are read-only and follow the structure of the
 * response.
 */
package com.rallenex.hc.healthycommunity_app.beans.honor;

import java.util.List;

/**
 * 荣誉分页列表
 */
public class HonorBaseBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private AwardBean award;
        //可能为空
        private GameBean game;

        public AwardBean getAward() {
            return award;
        }

        public GameBean getGame() {
            return game;
        }

        /**
         * 所获奖项
         */
        public static class AwardBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        /**
         * 获奖的比赛
         */
        public static class GameBean {
            private String id;
            private String cover;
            private String title;
            /**
             * List of tag values; it is null when the response omits it, like any object field
             * here.
             */
            private List<TagsBean> tags;
            private ParticipantLimitBean participantLimit;
            private LocationBean location;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public ParticipantLimitBean getParticipantLimit() {
                return participantLimit;
            }

            public LocationBean getLocation() {
                return location;
            }

            /**
             * Only the display value of each tag is kept.
             */
            public static class TagsBean {
                private String value;

                public String getValue() {
                    return value;
                }
            }

            /**
             * Both counts are int; read together they give how full the game is, e.g. applied 38
             * of totalLimit 50.
             */
            public static class ParticipantLimitBean {
                //已报名
                private int applied;
                //人数上限
                private int totalLimit;

                public int getApplied() {
                    return applied;
                }

                public int getTotalLimit() {
                    return totalLimit;
                }
            }

            /**
             * Only the city name of the game's location is carried here.
             */
            public static class LocationBean {
                private String cityName;

                public String getCityName() {
                    return cityName;
                }
            }
        }
    }
}
