// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK, not served
// here; a plain stand-in): how a location client locates; the stand-in's device ignores it.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * Ignored here, whereas the real option keeps this mode.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
