/*
 * Full details of one match, read-only except for userVoted and the names of rejected images. The
 * nested beans follow the response: participant counts, location, awards with winners, images in
 * three review states, tags, status and creator. AwardsBean inherits the fields of
 * RejectedMatchBean.AwardsBean and adds the winner list. Times are kept as strings, so any parsing
 * or comparison is left to the caller.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

import java.util.List;

/**
 * 比赛详情
 */
public class MatchDetailBean {

    /**
     * 比赛ID
     */
    private String id;

    /**
     * 比赛名称
     */
    private String title;

    /**
     * 报名人数
     */
    private ParticipantLimitBean participantLimit;

    /**
     * 报名开始、结束时间
     */
    private String applyStartTime;

    /**
     * End of the apply period, kept as the raw string from the response.
     */
    private String applyStopTime;

    /**
     * 比赛开始、结束时间
     */
    private String startTime;

    /**
     * End of the match itself, a raw string like the other times.
     */
    private String finishTime;

    /**
     * 比赛地点
     */
    private LocationBean location;

    /**
     * 奖项
     */
    private List<AwardsBean> awards;

    /**
     * 比赛介绍
     */
    private String details;

    /**
     * 投票数
     */
    private long voted;

    /**
     * 当前用户是否已投票
     */
    private boolean userVoted;

    /**
     * 报名费（整数文本，空或"0"为免费）
     */
    private String fee;

    /**
     * 比赛图片
     */
    private ImagesBean images;

    /**
     * 比赛标签
     */
    private List<TagsBean> tags;

    /**
     * 比赛状态
     */
    private StatusBean status;

    /**
     * 审核意见
     */
    private String approveInformation;

    /**
     * 比赛创建者
     */
    private CreatorBean creator;

    /**
     * 当前用户（或被分享者）是否已报名
     */
    private boolean applied;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ParticipantLimitBean getParticipantLimit() {
        return participantLimit;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyStopTime() {
        return applyStopTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * Can be null when the response has no location object.
     */
    public LocationBean getLocation() {
        return location;
    }

    /**
     * Each item inherits its award fields and may carry winners.
     */
    public List<AwardsBean> getAwards() {
        return awards;
    }

    public String getDetails() {
        return details;
    }

    /**
     * A long, so large vote counts do not overflow an int; it reads as 0 when missing.
     */
    public long getVoted() {
        return voted;
    }

    public boolean isUserVoted() {
        return userVoted;
    }

    /**
     * The only setter on the top-level class, so the vote state can change locally without a new
     * response.
     */
    public void setUserVoted(boolean userVoted) {
        this.userVoted = userVoted;
    }

    /**
     * Compare as text or parse first; e.g. "20" parses to 20, and the value is null when the field
     * is absent.
     */
    public String getFee() {
        return fee;
    }

    /**
     * Can be null if the response has no images object, so check it before calling its getters.
     */
    public ImagesBean getImages() {
        return images;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public StatusBean getStatus() {
        return status;
    }

    public String getApproveInformation() {
        return approveInformation;
    }

    public CreatorBean getCreator() {
        return creator;
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * These counts are long, while HonorBaseBean uses int for the same pair; e.g. applied 12 of
     * totalLimit 30 leaves 18 places.
     */
    public static class ParticipantLimitBean {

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

        public long getTotalLimit() {
            return totalLimit;
        }
    }

    /**
     * Only the district name and the street address are kept, no city.
     */
    public static class LocationBean {

        /**
         * 区县名称
         */
        private String areaName;

        /**
         * 详细地址
         */
        private String detailedLocation;

        public String getAreaName() {
            return areaName;
        }

        public String getDetailedLocation() {
            return detailedLocation;
        }
    }

    /**
     * 奖项：名称、内容、获奖人数同修改比赛时读的奖项，另有获奖者
     */
    public static class AwardsBean extends RejectedMatchBean.AwardsBean {

        /**
         * 获奖者（比赛结束颁奖后才有）
         */
        private List<WinnersBean> winners;

        public List<WinnersBean> getWinners() {
            return winners;
        }

        /**
         * Same fields as FinishMatchBean's winners plus head, and read-only here.
         */
        public static class WinnersBean {

            /**
             * 获奖者昵称
             */
            private String nickname;

            /**
             * 获奖者用户ID
             */
            private String userId;

            /**
             * 获奖者头像
             */
            private String head;

            public String getNickname() {
                return nickname;
            }

            public String getUserId() {
                return userId;
            }

            public String getHead() {
                return head;
            }
        }
    }

    /**
     * All fields hold image names rather than addresses, so a base address must be joined on
     * before loading.
     */
    public static class ImagesBean {

        /**
         * 封面图片名
         */
        private String cover;

        /**
         * 二维码图片名
         */
        private String qrCode;

        /**
         * 审核通过的图片名
         */
        private List<String> images;

        /**
         * 待审核的图片名
         */
        private List<String> blockedImages;

        /**
         * 审核失败的图片
         */
        private List<RejectImageBean> rejectedImages;

        public String getCover() {
            return cover;
        }

        public String getQrCode() {
            return qrCode;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getBlockedImages() {
            return blockedImages;
        }

        /**
         * Each rejected image carries its own reason, so this is a bean list rather than a string
         * list.
         */
        public List<RejectImageBean> getRejectedImages() {
            return rejectedImages;
        }
    }

    /**
     * 审核失败的图片
     */
    public static class RejectImageBean {

        /**
         * 图片名（显示前被替换为完整地址）
         */
        private String image;

        /**
         * 审核失败原因
         */
        private String reason;

        public String getImage() {
            return image;
        }

        /**
         * Lets the name be overwritten in place, e.g. with a full address before display; after
         * that, getImage() no longer returns the bare name.
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getReason() {
            return reason;
        }
    }

    /**
     * Only the display value of a tag is kept; compare MatchIJoinedBean's tags, which also keep a
     * key.
     */
    public static class TagsBean {

        /**
         * 标签名称
         */
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * key serves comparisons such as REJECTED and value serves display; approved is kept apart
     * from key.
     */
    public static class StatusBean {

        /**
         * 状态标识，如 REJECTED
         */
        private String key;

        /**
         * 状态名称，如 正在报名
         */
        private String value;

        /**
         * 是否已审核通过
         */
        private boolean approved;

        /**
         * Compare with equals called on the constant, e.g. "REJECTED".equals(getKey()), which also
         * works when key is null.
         */
        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean isApproved() {
            return approved;
        }
    }

    /**
     * Only the creator's user id, e.g. for comparing with the current user.
     */
    public static class CreatorBean {

        /**
         * 创建者用户ID
         */
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
