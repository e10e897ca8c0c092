/*
 * Shows toasts without a caller's Context. The short form uses the application object. The timed
 * form shows a long toast and, for shorter requests, schedules its cancel on the main looper.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rallenex.hc.healthycommunity_app.App;

/**
 * Toasts that need no Context from the caller. Call on the main thread.
 */
public class MyToast {

    /**
     * How long Android shows a LENGTH_LONG toast, in ms.
     */
    private static final int LONG_MS = 3500;

    private MyToast() {
    }

    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg for about ms milliseconds: a long toast, cut short when ms is less than its
     * length. Android shows no toast longer than LENGTH_LONG.
     */
    public static void showToast(Context context, String msg, int ms) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        // At 3500 ms or more nothing is scheduled, so the toast runs its full long length; e.g. ms
        // = 1000 posts a cancel that runs after one second.
        if (ms < LONG_MS) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, ms);
        }
    }
}
