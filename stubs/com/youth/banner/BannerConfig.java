// Stand-in for Banner 1.x's BannerConfig, written from the app's callers.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity: centred. */
    public static final int CENTER = 6;
}
