/*
 * The latest health check report, read-only, with name, age, a gender code, the report time and
 * the file url.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

/**
 * 体检报告
 */
public class LatestReportBean {
    private String name;
    private int age;
    //1男 其他女
    private int gender;
    private String reportTime;
    //报告文件地址 .pdf/.jpg/.png
    private String reportUrl;

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    /**
     * Raw code: 1 means male and any other value means female, so 0 and 2 both read as female.
     */
    public int getGender() {
        return gender;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
