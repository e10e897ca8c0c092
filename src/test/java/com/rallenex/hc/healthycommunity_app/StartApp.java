/*
 * Runs the app from its launcher in a single test, as a first-time user would. Permissions are
 * granted up front, so no permission request interrupts the start. The consent dialog's texts are
 * printed and it is agreed to. The first screen the app then starts is opened with the app's own
 * intent, and its texts are printed.
 */
package com.rallenex.hc.healthycommunity_app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.rallenex.hc.healthycommunity_app.ui.LaunchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the backend stand-in on loopback and the app under Robolectric from its
 * launcher (App, LaunchActivity), as a first-time user starts it: it prints the consent dialog, agrees,
 * grants the permissions, and prints what the screen the start reaches shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + backend.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        open(LaunchActivity.class);
        // latestDialog runs the looper first, so the consent dialog that the launcher posts during
        // startup is attached and readable.
        System.out.println("LaunchActivity shows: " + texts(latestDialog().getWindow().getDecorView()));
        latestDialog().findViewById(R.id.agree_btn).performClick();
        final Intent[] next = new Intent[1];
        // The next start is taken whatever its class, since where the start leads depends on what
        // is stored on the device.
        waitUntil("the next screen", () -> (next[0] = nextStarted()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        Activity reached = open(cls, next[0]);
        System.out.println(cls.getSimpleName() + " shows: " + texts(reached.getWindow().getDecorView()));
    }
}
