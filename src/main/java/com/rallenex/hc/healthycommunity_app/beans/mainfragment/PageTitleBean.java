/*
 * One hot tag on the home page, read-only; type is the raw int code listed above.
 */
package com.rallenex.hc.healthycommunity_app.beans.mainfragment;

/**
 * 首页热门标签：名称和类型（0:赛事 1:学习 2:服务 3:旅居 4:公益）
 */
public class PageTitleBean {

    private String name;

    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
