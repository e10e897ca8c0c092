/*
 * Answers whether the device has a connected network right now, judged from the system
 * connectivity service's active network.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether a network is connected now. Needs the ACCESS_NETWORK_STATE permission.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also reads as offline.
        return info != null && info.isConnected();
    }
}
