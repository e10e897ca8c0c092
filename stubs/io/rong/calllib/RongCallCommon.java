// Stand-in for io.rong.calllib.RongCallCommon (RongCloud call library, not served here; a plain
// stand-in).
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
