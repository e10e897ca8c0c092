/*
 * Holds a date and a step count as strings; the no-argument constructor leaves both null.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

/**
 * 步数 上传、保存
 *
 */

public class StepBean {
    public String date;
    public String step;

    public StepBean(String date, String step) {
        this.date = date;
        this.step = step;
    }

    public StepBean() {
    }
}
