/*
 * One carousel slide that pairs an image with a link. Unlike most beans here it has setters, so
 * slides can also be built locally.
 */
package com.rallenex.hc.healthycommunity_app.beans.mainfragment;

/**
 * 轮播图
 */
public class BannerBean {

    /**
     * 图片url
     */
    private String picUrl;

    /**
     * 点击后打开的链接
     */
    private String contentUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
