/*
 * One doctor of a department. Most fields are private with getters, but title is a public field
 * that is read directly and has no getter.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

/**
 * 科室医生
 */
public class DoctorBean {
    private String id;
    private String nickname;
    private String username;
    private String note;
    private String head;
    //职称
    public String title;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getNote() {
        return note;
    }

    public String getHead() {
        return head;
    }
}
