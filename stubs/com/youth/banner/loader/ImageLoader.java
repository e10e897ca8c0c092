// Stand-in for Banner 1.x's loader.ImageLoader, written from the app's callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner item (an element of the list given to setImages) into a page's ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
