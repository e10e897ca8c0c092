/*
 * Result of a head image upload: only the new image url, read through getHead().
 */
package com.rallenex.hc.healthycommunity_app.beans.info;

/**
 * 上传头像的结果（/userManage/upload）
 */
public class HeadBean {

    /**
     * 上传后的图片url
     */
    private String head;

    public String getHead() {
        return head;
    }
}
