/*
 * One hospital department, read-only: id, name, note and image are exposed through getters only.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

/**
 * 医院科室
 */
public class DepartBean {
    private String id;
    private String departName;
    private String note;
    private String image;

    public String getId() {
        return id;
    }

    public String getDepartName() {
        return departName;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }
}
