/*
 * Read-only system message whose date and content strings are kept exactly as the server sends
 * them.
 */
package com.rallenex.hc.healthycommunity_app.beans.messages;

/**
 * 系统消息
 */
public class SystemMessageBean {

    private String messageDate;

    private String messageContent;

    public String getMessageDate() {
        return messageDate;
    }

    public String getMessageContent() {
        return messageContent;
    }
}
