/*
 * Read-only payment order returned when applying for a match. Besides the order id and paid flag,
 * it carries the set of string fields needed to launch the payment request. Every member is a
 * getter, so all values come only from deserialized server data.
 */
package com.rallenex.hc.healthycommunity_app.beans.match;

/**
 * 比赛报名的支付订单
 */
public class MatchOderPayBean {

    /**
     * 订单ID
     */
    private String id;

    /**
     * 订单是否已支付
     */
    private boolean payed;

    /**
     * 以下为拉起微信支付所需的参数
     */
    private String partnerId;

    private String prepayId;

    private String nonceStr;

    private String timestamp;

    private String sign;

    public String getId() {
        return id;
    }

    public boolean isPayed() {
        return payed;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
