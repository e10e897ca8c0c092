/*
 * One shared instance creates the default-importance channel that push notifications use;
 * notifications must be built with the same CHANNEL_ID to appear in it.
 */
package com.rallenex.hc.healthycommunity_app.utils.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Prepares the notification channel that push messages are shown in.
 */
public class NotifyUtil {

    public static final String CHANNEL_ID = "push";

    private static final NotifyUtil instance = new NotifyUtil();

    private NotifyUtil() {
    }

    public static NotifyUtil getInstance() {
        return instance;
    }

    /**
     * Creates the channel (Android 8.0 and later need one to show notifications).
     */
    public void init(Context context) {
        // Older versions have no channels, so there is nothing to create.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Creating a channel that already exists does not change the settings the user gave
            // it, so init can run at every start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
