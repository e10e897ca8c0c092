/*
 * Holds one page of sojourn housing listings. Each record has an id, a label, a price and a list
 * of pictures. The fields are private and have only getters, so the values cannot be changed after
 * the object is filled.
 */
package com.rallenex.hc.healthycommunity_app.beans.sojourns;

import java.util.List;

/**
 * 旅居房源分页
 */
public class SojournBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一个房源
     */
    public static class RecordsBean {
        private int id;
        private String label;
        /**
         * Price is kept as text, so it is shown exactly as received, with no number parsing or
         * formatting.
         */
        private String price;
        private List<PictureBean> picture;

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        /**
         * 房源图片，bizvalue 为图片地址
         */
        public static class PictureBean {
            private String bizvalue;

            public String getBizvalue() {
                return bizvalue;
            }
        }
    }
}
