/*
 * Holds one image URL for a detail banner; there is only a setter and no getter here.
 */
package com.rallenex.hc.healthycommunity_app.beans.services;

/**
 * 详情轮播图中的一张图片
 */
public class DetailImageBannerBean {
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
