// Stand-in for cn.jpush.android.api.JPushInterface (JPush push service, not served here; a plain
// stand-in): there is no push service here, so it only records the debug flag, that it was
// initialised, and the alias set for this device.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialised;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
