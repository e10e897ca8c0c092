// Stand-in for com.yuyh.library.imgsel.common.ImageLoader (not served here): how the picker
// screen draws a thumbnail of a local image file.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
