/*
 * Callback with one method, startWxPay, which receives a result string.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.interfaces;

public interface MatchWxPayDialogCallBack {
    public void startWxPay(String result);
}
