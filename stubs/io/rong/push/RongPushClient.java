// Stand-in for io.rong.push.RongPushClient (RongCloud push, not served here; a plain stand-in):
// there is no push service here, so the push settings are ignored.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    /**
     * Empty here, while the SDK applies these push settings.
     */
    public static void setPushConfig(PushConfig config) {
    }
}
