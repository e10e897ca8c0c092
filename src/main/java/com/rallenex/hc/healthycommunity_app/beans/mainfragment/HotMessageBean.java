/*
 * Describes one hot activity: a title, an image address, a type number, planned and current
 * participant counts, and a location. All six fields are private and read and written only through
 * matching getters and setters, with no checks. Unset strings stay null and unset counts stay 0.
 */
package com.rallenex.hc.healthycommunity_app.beans.mainfragment;

import java.io.Serializable;

/**
 * 热点活动bean
 *
 */
public class HotMessageBean implements Serializable {

    /**
     * 	标题
     */
    private String messageTitle;

    /**
     * 	图片url
     */
    private String messageImageUrl;

    /**
     * 	主题
     */
    private int messageType;

    /**
     * 	预计参与人数
     */
    private int planPersonNumber;

    /**
     * 	当前参与人数
     */
    private int currentPersonNumber;

    /**
     * 	位置
     */
    private String location;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * The planned count is stored as given; no rule ties it to the current count.
     */
    public int getPlanPersonNumber() {
        return planPersonNumber;
    }

    public void setPlanPersonNumber(int planPersonNumber) {
        this.planPersonNumber = planPersonNumber;
    }

    /**
     * Nothing here keeps the current count at or below the planned count.
     */
    public int getCurrentPersonNumber() {
        return currentPersonNumber;
    }

    public void setCurrentPersonNumber(int currentPersonNumber) {
        this.currentPersonNumber = currentPersonNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
