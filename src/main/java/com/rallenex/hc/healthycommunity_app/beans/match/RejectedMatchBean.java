/*
 * Read-only detail of a rejected match, loaded for editing and filled from server data through
 * getters only. Its values are meant to be copied into PublishMatchUploadBean, but the shapes
 * differ. Times here carry real seconds where the upload uses :00. Limits, ids and winner counts
 * are long where the upload uses int or String. Tags carry only a key. Location extends
 * MatchDetailBean.LocationBean and adds province, city and area ids and names on top of what that
 * parent provides.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 修改比赛时读取的比赛详情（审核失败的比赛）
 */
public class RejectedMatchBean {

    /**
     * 比赛ID
     */
    private String id;

    /**
     * 比赛名称
     */
    private String title;

    /**
     * 审核意见
     */
    private String approveInformation;

    /**
     * 比赛开始、结束时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String startTime;

    private String finishTime;

    /**
     * 报名开始、结束时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private String applyStartTime;

    private String applyStopTime;

    /**
     * 报名费
     */
    private String fee;

    /**
     * 人数限制
     */
    private ParticipantLimitBean participantLimit;

    /**
     * 比赛地点
     */
    private LocationBean location;

    /**
     * 比赛介绍
     */
    private String details;

    /**
     * 奖项
     */
    private List<AwardsBean> awards;

    /**
     * 比赛图片
     */
    private ImagesBean images;

    /**
     * 比赛标签
     */
    private List<TagsBean> tags;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getApproveInformation() {
        return approveInformation;
    }

    /**
     * The seconds here are real (HH:mm:ss), while PublishMatchUploadBean expects HH:mm:00. Copying
     * a time across therefore means replacing the seconds with 00, and the same applies to all
     * four time fields.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyStopTime() {
        return applyStopTime;
    }

    /**
     * The fee is kept as a string, matching the string fee in PublishMatchUploadBean, so it can be
     * copied over without conversion.
     */
    public String getFee() {
        return fee;
    }

    public ParticipantLimitBean getParticipantLimit() {
        return participantLimit;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getDetails() {
        return details;
    }

    public List<AwardsBean> getAwards() {
        return awards;
    }

    public ImagesBean getImages() {
        return images;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * 人数限制（不限时为一个大于100000的数）
     */
    public static class ParticipantLimitBean {

        /**
         * An unlimited value comes back as a large number, while PublishMatchUploadBean uses an
         * empty string for no limit. Any value above 100000 must therefore be turned into an empty
         * string rather than copied as a number.
         */
        private long maleLimit;

        private long femaleLimit;

        private long totalLimit;

        public long getMaleLimit() {
            return maleLimit;
        }

        public long getFemaleLimit() {
            return femaleLimit;
        }

        public long getTotalLimit() {
            return totalLimit;
        }
    }

    /**
     * 比赛地点：区县名称、详细地址同比赛详情的地点，另有省市区的ID和名称
     */
    public static class LocationBean extends MatchDetailBean.LocationBean {

        /**
         * The ids are long here. PublishMatchUploadBean.LocationBean holds province and area as
         * int and city as String, so values above Integer.MAX_VALUE would wrap when narrowed.
         */
        private long provinceId;

        private String provinceName;

        private long cityId;

        private String cityName;

        private long areaId;

        public long getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public long getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public long getAreaId() {
            return areaId;
        }
    }

    /**
     * winnerLimit is a long here but an int in the upload's AwardsBean, so copying it needs a
     * cast.
     */
    public static class AwardsBean {

        /**
         * 奖项名称
         */
        private String title;

        /**
         * 奖项内容
         */
        private String details;

        /**
         * 获奖人数
         */
        private long winnerLimit;

        public String getTitle() {
            return title;
        }

        public String getDetails() {
            return details;
        }

        public long getWinnerLimit() {
            return winnerLimit;
        }
    }

    /**
     * Pairs approved and pending images the same way MatchListItemBean pairs cover and
     * blockedCover. Both lists stay null if the response omits them.
     */
    public static class ImagesBean {

        /**
         * 封面图片名
         */
        private String cover;

        /**
         * 审核中的封面图片名
         */
        private String blockedCover;

        /**
         * 审核通过的图片名
         */
        private List<String> images;

        /**
         * 待审核的图片名
         */
        private List<String> blockedImages;

        public String getCover() {
            return cover;
        }

        public String getBlockedCover() {
            return blockedCover;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getBlockedImages() {
            return blockedImages;
        }
    }

    /**
     * Only the key is mapped, unlike the key and name tags in the other match types.
     */
    public static class TagsBean {

        /**
         * 标签标识
         */
        private String key;

        public String getKey() {
            return key;
        }
    }
}
