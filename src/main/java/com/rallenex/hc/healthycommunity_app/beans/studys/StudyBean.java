/*
 * Holds one page of health-knowledge articles. Each record keeps its id, cover image and title
 * behind getters; its other values are public fields that are read and written directly. The
 * article body is an ordered list of content blocks.
 */
package com.rallenex.hc.healthycommunity_app.beans.studys;

import java.io.Serializable;
import java.util.List;

/**
 * 学习/健康知识文章分页
 */
public class StudyBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One article. Serializable because the whole record travels as the "item" extra.
     */
    public static class RecordsBean implements Serializable {
        /**
         * Only these three fields are private; source, likes, theme, brief, media kind and body
         * are read through the public fields instead.
         */
        private String id;
        private String image;
        private String title;
        //来源
        public String sourceFrom;
        //点赞数
        public int likeCount;
        //是否已点赞
        public boolean isLike;
        //主题
        public String themeType;
        //简介
        public String brief;
        //0 图文 其他 视频
        public int sourceType;
        //正文内容块
        public List<ContentBean> content;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        /**
         * 正文中的一段：图片、文字或两者都有
         */
        public static class ContentBean implements Serializable {
            /**
             * Must be Serializable too: serializing a RecordsBean walks its content list, and a
             * block that cannot be serialized would make the whole record fail with
             * NotSerializableException.
             */
            public String picUrl;
            public String text;
        }
    }
}
