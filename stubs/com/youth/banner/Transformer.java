// Stand-in for Banner 1.x's Transformer constants, written from the app's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page change effects for Banner.setBannerAnimation. */
public class Transformer {

    /** Plain sliding pages. */
    public static final ViewPager.PageTransformer Default = (page, position) -> {
    };

    /** The leaving page stays in place and fades out behind the entering one. */
    public static final ViewPager.PageTransformer DepthPage = (View page, float position) -> {
        if (position > 0 && position < 1) {
            // Fades without shrinking; the library's DepthPage also scales this page down.
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
        } else {
            page.setAlpha(1);
            page.setTranslationX(0);
        }
    };
}
