// Stand-in for cn.jpush.android.api.JPushInterface (JPush push service, not served here; a plain
// stand-in): there is no push service here, so its calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here, whereas real JPush starts its push service.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
