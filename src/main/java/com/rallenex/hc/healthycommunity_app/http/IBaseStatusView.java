/*
 * Adds a no-network callback on top of the loading and disposal contract inherited from ILoading.
 */
package com.rallenex.hc.healthycommunity_app.http;

public interface IBaseStatusView extends ILoading {

    void noNet();
}
