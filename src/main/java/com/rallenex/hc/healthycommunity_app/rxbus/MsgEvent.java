/*
 * Carries either a request number with small values or a payload. The first constructor fills
 * request, type and msg and leaves data null. The second fills only data and leaves request and
 * type at 0.
 */
package com.rallenex.hc.healthycommunity_app.rxbus;

/**
 * Event posted on RxBus. Subscribers tell events apart by request; type and msg carry small
 * values, data an object.
 */
public class MsgEvent<T> {

    private int request;

    private int type;

    private String msg;

    private T data;

    public MsgEvent(int request, int type, String msg) {
        this.request = request;
        this.type = type;
        this.msg = msg;
    }

    public MsgEvent(T data) {
        this.data = data;
    }

    public int getRequest() {
        return request;
    }

    /**
     * The only setter; it lets a data-only event be given a request number after it has been
     * built.
     */
    public void setRequest(int request) {
        this.request = request;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
