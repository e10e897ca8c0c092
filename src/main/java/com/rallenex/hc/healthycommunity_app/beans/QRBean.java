/*
 * Holds a QR code's type number and data string, both set by the single constructor.
 */
package com.rallenex.hc.healthycommunity_app.beans;

/**
 * 二维码实体类
 */
public class QRBean {

    public QRBean(int type, String data) {
        this.zmy_type = type;
        this.data = data;
    }


    /**
     * 类型
     */
    public int zmy_type;
    /**
     * 具体的url可能是H5或包名
     */
    public String data;
}
