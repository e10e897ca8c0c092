/*
 * One page of hospitals in the same city. The list sits in records, and each RecordsBean holds one
 * hospital's id, name, note and image.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

import java.util.List;

/**
 * 同城权威医院分页列表
 */
public class HospitalBean {

    /**
     * Null when the response has no records field, since nothing in this class sets it.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String id;
        private String hospitalName;
        private String note;
        private String image;

        public String getId() {
            return id;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getNote() {
            return note;
        }

        public String getImage() {
            return image;
        }
    }
}
