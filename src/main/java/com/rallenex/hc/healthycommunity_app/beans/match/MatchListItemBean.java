/*
 * One match entry in a list, built from server data, with nested types for applicant counts,
 * status, tags and city. The outer class and every nested type implement Serializable, so the
 * whole item, nested objects included, can be serialized as one object graph. A nested type added
 * later without Serializable would make that fail at runtime with NotSerializableException. Tags
 * reuse the status key and name shape by subclassing StatusBean.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.io.Serializable;
import java.util.List;

/**
 * 比赛列表中的一场比赛
 */
public class MatchListItemBean implements Serializable {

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
     * 审核中的封面图片名（cover为空时显示）
     */
    private String blockedCover;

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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * There is no setter, so within this class the blocked cover is set only when the object is
     * filled from deserialized data.
     */
    public String getBlockedCover() {
        return blockedCover;
    }

    /**
     * The vote count is a long, so values beyond the int range are held without overflow.
     */
    public long getVoted() {
        return voted;
    }

    public void setVoted(long voted) {
        this.voted = voted;
    }

    public ParticipantLimitBean getParticipantLimit() {
        return participantLimit;
    }

    public void setParticipantLimit(ParticipantLimitBean participantLimit) {
        this.participantLimit = participantLimit;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    /**
     * Both counts are long. Nothing here checks that applied stays at or below totalLimit, so a
     * reader gets whatever the server sent. For example, applied 12 and totalLimit 50 are kept as
     * given.
     */
    public static class ParticipantLimitBean implements Serializable {

        /**
         * 已报名人数
         */
        private long applied;

        /**
         * 总人数上限
         */
        private long totalLimit;

        public long getApplied() {
            return applied;
        }

        public void setApplied(long applied) {
            this.applied = applied;
        }

        public long getTotalLimit() {
            return totalLimit;
        }

        public void setTotalLimit(long totalLimit) {
            this.totalLimit = totalLimit;
        }
    }

    /**
     * Has setKey but no getKey, so the key can be written but not read back through this class.
     * TagsBean inherits exactly this shape.
     */
    public static class StatusBean implements Serializable {

        /**
         * 状态标识
         */
        private String key;

        /**
         * 状态名称
         */
        private String value;

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 比赛标签：和状态一样是标识（key）和名称（value）
     */
    public static class TagsBean extends StatusBean {
    }

    /**
     * Only the city name is mapped for a list entry; the full location lives in the publish and
     * detail types.
     */
    public static class LocationBean implements Serializable {

        /**
         * 城市名称
         */
        private String cityName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
