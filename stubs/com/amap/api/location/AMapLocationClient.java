// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not served here; a
// plain stand-in of the location device): there is no positioning here, so a started client
// reports the fix that a caller sets with setFix (tests, or the start command; null clears it),
// on the main thread: at once if one is set when it starts, and again each time a new fix is
// set, until it is stopped. No fix, no report.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> STARTED = new ArrayList<>();
    private static AMapLocation fix;

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Sets the device's current fix and reports it to every started client. */
    public static synchronized void setFix(AMapLocation location) {
        fix = location;
        if (location == null) {
            return;
        }
        for (AMapLocationClient client : new ArrayList<>(STARTED)) {
            client.report(location);
        }
    }

    /**
     * The option is ignored here, whereas the real client applies its mode and address settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports only a fix set through setFix, on the main thread, whereas the real client locates
     * the device itself.
     */
    public void startLocation() {
        synchronized (AMapLocationClient.class) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
            if (fix != null) {
                report(fix);
            }
        }
    }

    public void stopLocation() {
        synchronized (AMapLocationClient.class) {
            STARTED.remove(this);
        }
    }

    private void report(final AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (AMapLocationClient.class) {
                    if (!STARTED.contains(AMapLocationClient.this)) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
