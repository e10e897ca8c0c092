/*
 * Read-only public welfare detail filled from server data. Dates, address, text and contact stay
 * strings exactly as sent. Tags use WelfareItemBean.TagsBean, so list and detail tags share one
 * type. Unlike the list item, this class is not Serializable.
 */
package com.rallenex.hc.healthycommunity_app.beans.publicwelfares;

import java.util.List;

/**
 * 公益详情
 */
public class WelfareItemDetailBean {
    private String title;
    private String startDate;
    private String endDate;
    private String detailedLocation;
    private String details;
    //联系人
    private String contactName;
    //联系电话
    private String contact;
    private String cover;
    private List<WelfareItemBean.TagsBean> tags;
    private List<String> imageNames;
    /**
     * Both coordinates are doubles and stay 0.0 when the response omits them, so an absent
     * location reads as 0,0.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDetailedLocation() {
        return detailedLocation;
    }

    public String getDetails() {
        return details;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContact() {
        return contact;
    }

    public String getCover() {
        return cover;
    }

    public List<WelfareItemBean.TagsBean> getTags() {
        return tags;
    }

    public List<String> getImageNames() {
        return imageNames;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
