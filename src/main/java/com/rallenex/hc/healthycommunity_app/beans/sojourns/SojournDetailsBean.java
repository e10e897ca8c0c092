/*
 * Holds everything the detail screen of one sojourn house shows. Plain text fields sit next to
 * three lists of small key/value beans: pictures, overview items and facilities. None of the
 * values are interpreted here. The location string and the facility flags must be parsed by
 * whoever reads them, as the field notes describe.
 */
package com.rallenex.hc.healthycommunity_app.beans.sojourns;

import java.util.List;

/**
 * 旅居房源详情
 */
public class SojournDetailsBean {
    //"经度,纬度"
    private String location;
    /**
     * Gallery images of the house; each bizvalue is the address of one image, the same shape as
     * the listing page's PictureBean.
     */
    private List<PictureBean> picture;
    //概览：bizkey 文字，bizvalue 图标地址
    private List<OverviewBean> overview;
    //设施：note 分类（基础设施/卫浴设施/厨房设施），bizvalue 为 "false" 表示没有
    private List<FacilityBean> facility;
    private String houseType;
    private String label;
    private String address;
    private String roomName;
    private String remark;
    /**
     * Price and phone are strings, so neither is validated or formatted here.
     */
    private String price;
    private String phone;

    /**
     * Returns longitude and latitude joined by a comma in that order, so a caller must split on
     * the comma and parse both halves itself.
     */
    public String getLocation() {
        return location;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public List<OverviewBean> getOverview() {
        return overview;
    }

    public List<FacilityBean> getFacility() {
        return facility;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getLabel() {
        return label;
    }

    public String getAddress() {
        return address;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public static class PictureBean {
        private String bizvalue;

        public String getBizvalue() {
            return bizvalue;
        }
    }

    public static class OverviewBean {
        private String bizkey;
        private String bizvalue;

        public String getBizkey() {
            return bizkey;
        }

        public String getBizvalue() {
            return bizvalue;
        }
    }

    public static class FacilityBean {
        private String note;
        private String bizkey;
        private String bizvalue;

        public String getNote() {
            return note;
        }

        public String getBizkey() {
            return bizkey;
        }

        /**
         * Following the field note, the literal string "false" marks a facility the house lacks;
         * this bean does not check or convert any other value.
         */
        public String getBizvalue() {
            return bizvalue;
        }
    }
}
