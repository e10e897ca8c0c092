// Stand-in for io.rong.push.pushconfig.PushConfig (RongCloud push, not served here; a plain
// stand-in): vendor push settings, none of which the app sets.
package io.rong.push.pushconfig;

public class PushConfig {

    public static class Builder {
        public PushConfig build() {
            return new PushConfig();
        }
    }
}
