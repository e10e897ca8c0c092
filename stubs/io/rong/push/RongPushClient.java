// Stand-in for io.rong.push.RongPushClient (RongCloud push, not served here; a plain stand-in):
// keeps the push settings; there is no push service here.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
