/*
 * Makes an activity's status bar see-through so a picture can reach the top of the screen.
 * Lollipop and later use a coloured system bar and KitKat the translucent flag. One chosen view is
 * then pushed down by the bar's height.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Lets the content draw under the status bar (for a full-screen image), with the bar tinted
     * black at the given alpha (0 = fully transparent). needOffsetView, when not null, is moved
     * down by the status bar height so it stays below the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Before KitKat the window cannot draw under the status bar, so nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added,
            // because only then does setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
            // LAYOUT_FULLSCREEN lets content start under the bar; LAYOUT_STABLE keeps the insets
            // steady when bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to the existing margin, so each call on the same view shifts it
            // again.
            params.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(params);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework dimension is not found, which leaves the margin unchanged.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
