/*
 * View contract for showing a loading message and hiding it, extending the IRxJava disposal hook.
 */
package com.rallenex.hc.healthycommunity_app.http;

public interface ILoading extends IRxJava {

    void showLoading(String msg);

    void hideLoading();

}
