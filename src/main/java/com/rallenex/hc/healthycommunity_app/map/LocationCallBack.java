/*
 * Lets the owner of MapLocationControllerImpl learn how each location attempt ended, with one
 * method for success and one for failure.
 */
package com.rallenex.hc.healthycommunity_app.map;

import com.amap.api.location.AMapLocation;

public interface LocationCallBack {

    /**
     * A good fix. ConstantAddress is already updated from it.
     */
    void onLocationSuccess(AMapLocation aMapLocation);

    /**
     * A failed fix, with the reason from the location service.
     */
    void onError(String msg);
}
