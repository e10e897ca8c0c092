/*
 * Starts a phone call from an activity through one shared instance. The CALL_PHONE permission
 * state at the moment of the call decides between dialing at once and only filling in the dialer.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class PhoneUtil {

    private static final PhoneUtil instance = new PhoneUtil();

    private PhoneUtil() {
    }

    public static PhoneUtil getInstance() {
        return instance;
    }

    /**
     * Calls phone at once when CALL_PHONE is granted; otherwise opens the dialer with the number
     * filled in.
     */
    public void startCallPhone(Activity activity, String phone) {
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // The number is appended as given after the tel: scheme; ACTION_DIAL needs no permission,
        // which is why it serves as the fallback.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
