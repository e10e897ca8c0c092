/*
 * Plain data holder that pairs a study category's name with an integer type.
 */
package com.rallenex.hc.healthycommunity_app.beans.studys;

public class StudyClassBean {
    public String name;
    public int type;
}
