/*
 * Request body that is filled through setters and then serialized when a match is published or
 * edited. Nested types carry participant limits, awards, tags and location. Only LocationBean has
 * getters, so a filled location can be read back before the body is sent. Times are plain strings
 * with the seconds fixed at 00, and nothing here validates them.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 发布（或修改）比赛的请求体
 */
public class PublishMatchUploadBean {

    /**
     * 比赛ID，仅修改比赛时提交
     */
    private String id;

    /**
     * 比赛名称
     */
    private String title;

    /**
     * 比赛开始、结束时间，格式 yyyy-MM-dd HH:mm:00
     */
    private String startTime;

    private String finishTime;

    /**
     * 报名开始、结束时间，格式 yyyy-MM-dd HH:mm:00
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
    private ParticipantBean participantLimit;

    /**
     * 比赛介绍
     */
    private String details;

    /**
     * 奖项
     */
    private List<AwardsBean> awards;

    /**
     * 比赛地点
     */
    private LocationBean location;

    /**
     * 比赛标签
     */
    private List<TagsBean> tags;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The string is stored unchanged with no format check, so the caller must already produce the
     * HH:mm:00 form; a value carrying real seconds would be sent as is.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public void setApplyStopTime(String applyStopTime) {
        this.applyStopTime = applyStopTime;
    }

    /**
     * The fee is a string, so no numeric parsing or rounding happens here and the caller's text is
     * sent unchanged.
     */
    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setParticipantLimit(ParticipantBean participantLimit) {
        this.participantLimit = participantLimit;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setAwards(List<AwardsBean> awards) {
        this.awards = awards;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * 人数限制
     */
    public static class ParticipantBean {

        /**
         * 男性人数上限，空为不限
         */
        private String maleLimit;

        /**
         * 女性人数上限，空为不限
         */
        private String femaleLimit;

        /**
         * 总人数上限
         */
        private int totalLimit;

        /**
         * The male and female limits are strings so that an empty value can mean no limit.
         * totalLimit is an int and always holds a number, 0 if it is never set.
         */
        public void setMaleLimit(String maleLimit) {
            this.maleLimit = maleLimit;
        }

        public void setFemaleLimit(String femaleLimit) {
            this.femaleLimit = femaleLimit;
        }

        public void setTotalLimit(int totalLimit) {
            this.totalLimit = totalLimit;
        }
    }

    /**
     * 奖项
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
        private int winnerLimit;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        /**
         * An int that stays 0 if never set. RejectedMatchBean holds this value as a long, so
         * copying it across needs a narrowing cast.
         */
        public void setWinnerLimit(int winnerLimit) {
            this.winnerLimit = winnerLimit;
        }
    }

    /**
     * 标签
     */
    public static class TagsBean {

        /**
         * Same key and name shape as MatchLabels, without its local selected flag.
         */
        private String key;

        private String value;

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 比赛地点（省、市、区县及详细地址）
     */
    public static class LocationBean {

        /**
         * The ids have mixed types: province and area are int, city is a String.
         * RejectedMatchBean.LocationBean holds all three as long, so copying needs a narrowing
         * cast, which wraps for values above Integer.MAX_VALUE, plus a string conversion for the
         * city.
         */
        private int provinceId;

        private String provinceName;

        private String cityId;

        private String cityName;

        private int areaId;

        private String areaName;

        /**
         * 详细地址
         */
        private String detailedLocation;

        /**
         * 区县的经纬度
         */
        private double longitude;

        /**
         * Both coordinates are doubles and default to 0.0 if never set.
         */
        private double latitude;

        /**
         * Only the province, city and area fields have getters. The detailed address and the
         * coordinates can be written but not read back through this class.
         */
        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDetailedLocation(String detailedLocation) {
            this.detailedLocation = detailedLocation;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
