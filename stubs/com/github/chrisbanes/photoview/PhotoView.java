// Stand-in for com.github.chrisbanes.photoview.PhotoView (not served here): a plain ImageView
// (fit-centre, no zoom gestures) inflated from XML.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
