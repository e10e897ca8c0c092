/*
 * Generic response wrapper holding a success flag, a payload of type T, a message and a code.
 */
package com.rallenex.hc.healthycommunity_app.beans;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public boolean success;
    public T data;
    public String msg;
    public int code;
}
