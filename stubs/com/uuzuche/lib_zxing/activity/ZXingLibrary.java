// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (not served here). The stand-in's
// scanner has no camera preview to size to the screen, so there is nothing to set up.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * Empty here; the library stores screen metrics.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
