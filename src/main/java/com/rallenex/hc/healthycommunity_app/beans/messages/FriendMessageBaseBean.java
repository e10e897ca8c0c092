/*
 * Wraps one page of friend messages; only the records list is mapped from the response.
 */
package com.rallenex.hc.healthycommunity_app.beans.messages;

import java.util.List;

/**
 * 好友消息分页数据
 */
public class FriendMessageBaseBean {

    private List<FriendMessageBean> records;

    public List<FriendMessageBean> getRecords() {
        return records;
    }
}
