/*
 * Read-only domestic service detail filled from server data. Unlike WelfareItemDetailBean, it has
 * no coordinates, dates, contact name or tags. imageNames stays null if the response omits it.
 */
package com.rallenex.hc.healthycommunity_app.beans.services;

import java.util.List;

/**
 * 家政服务详情
 */
public class ServiceDetailBean {
    private String title;
    //联系电话
    private String contact;
    private String detailedLocation;
    private String details;
    private String cover;
    //详情图片地址
    private List<String> imageNames;

    public String getTitle() {
        return title;
    }

    public String getContact() {
        return contact;
    }

    public String getDetailedLocation() {
        return detailedLocation;
    }

    public String getDetails() {
        return details;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getImageNames() {
        return imageNames;
    }
}
