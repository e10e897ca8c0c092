/*
 * initAMap must run before startLocation; after that the client calls onLocationChanged once for
 * each attempt. A nonzero error code only forwards the message. A zero code stops the client,
 * stores whatever province, city and name the fix supplies in ConstantAddress, and only then calls
 * onLocationSuccess.
 */
package com.rallenex.hc.healthycommunity_app.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Locates the device with the AMap location client until the first good fix, which it stores in
 * ConstantAddress before telling the callback. Failed fixes are reported and locating goes on,
 * so a permission granted later still leads to a fix.
 */
public class MapLocationControllerImpl implements AMapLocationListener {

    private final Context context;

    /**
     * May be null; every call made on it is guarded.
     */
    private final LocationCallBack callBack;

    private AMapLocationClient locationClient;

    public MapLocationControllerImpl(Context context, LocationCallBack callBack) {
        // Prefers the application context, so the long-lived client does not hold on to an
        // activity; it falls back to the given context when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callBack = callBack;
    }

    /**
     * Sets up the client; call before startLocation.
     */
    public void initAMap() {
        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    public void startLocation() {
        // locationClient is still null until initAMap runs, so calling this first throws
        // NullPointerException.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() != 0) {
            if (callBack != null) {
                callBack.onError(location.getErrorInfo());
            }
            return;
        }
        // Stopping here means only the first good fix is stored; getting a new fix needs another
        // startLocation call.
        locationClient.stopLocation();
        String adCode = location.getAdCode();
        // adCode names the district: its first two digits name the province, the first four the
        // city, e.g. 110105 lies in city 110100 of province 110000.
        if (adCode != null && adCode.length() == 6 && TextUtils.isDigitsOnly(adCode)) {
            // An adCode that is null, not six characters long or not all digits leaves the
            // previous province and city codes unchanged.
            ConstantAddress.provinceId = adCode.substring(0, 2) + "0000";
            ConstantAddress.cityCode = adCode.substring(0, 4) + "00";
        }
        // An empty city name never overwrites one already stored.
        if (!TextUtils.isEmpty(location.getCity())) {
            ConstantAddress.cityName = location.getCity();
        }
        if (callBack != null) {
            callBack.onLocationSuccess(location);
        }
    }
}
