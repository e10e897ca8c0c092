/*
 * One page of withdrawal history. Each record keeps its amount, status and creation time as
 * strings exactly as sent, so no numeric or date parsing happens here. Every field is read-only.
 */
package com.rallenex.hc.healthycommunity_app.beans.mines;

import java.util.List;

/**
 * 提现历史分页数据
 */
public class WithDrawalBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * 金额（元）
         */
        private String amount;
        /**
         * 状态
         */
        private String status;
        /**
         * 申请时间
         */
        private String createTime;

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
