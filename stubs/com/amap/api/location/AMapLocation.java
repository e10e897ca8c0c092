// Stand-in for com.amap.api.location.AMapLocation (AMap location SDK, not served here; a plain
// stand-in): a location fix with its city and district code; it is always a good fix (error code 0).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city;
    private String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * Always 0 here, whereas the real SDK gives a nonzero code when locating fails.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The six-digit administrative code of the district. */
    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
