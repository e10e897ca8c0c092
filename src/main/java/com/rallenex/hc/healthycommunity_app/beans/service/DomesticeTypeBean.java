/*
 * Read-only id and name of one domestic service type, filled from server data.
 */
package com.rallenex.hc.healthycommunity_app.beans.service;

/**
 * 家政服务类型（一个标签页）
 */
public class DomesticeTypeBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
