/*
 * Holds a user id and the token string paired with it, both public and set directly.
 */
package com.rallenex.hc.healthycommunity_app.beans.groups;

/**
 * 登录融云的Token实体类
 *
 */

public class RongTokenBean {

    public String userid;
    public String rongCloudToken;
}
