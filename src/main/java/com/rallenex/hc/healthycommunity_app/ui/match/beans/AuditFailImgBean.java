/*
 * Serializable holder that pairs the URL of an image that failed review with the reason given for
 * it. It has plain getters and setters and does no validation.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.beans;

import java.io.Serializable;

/**
 * 审核未通过的图片
 *
 */
public class AuditFailImgBean implements Serializable{

    private String failImgUrl;
    private String failReason;


    public String getFailImgUrl() {
        return failImgUrl;
    }

    public void setFailImgUrl(String failImgUrl) {
        this.failImgUrl = failImgUrl;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
