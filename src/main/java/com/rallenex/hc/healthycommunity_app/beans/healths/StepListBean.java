/*
 * One page of daily step counts. Each RecordsBean pairs a date string with that day's step total.
 */
package com.rallenex.hc.healthycommunity_app.beans.healths;

import java.util.List;

/**
 * 步数分页列表
 */
public class StepListBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String date;
        private int step;

        public String getDate() {
            return date;
        }

        /**
         * Primitive int, so a missing value reads as 0.
         */
        public int getStep() {
            return step;
        }
    }
}
