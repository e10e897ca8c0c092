// Stand-in for com.wang.avi.AVLoadingIndicatorView (not served here): a plain indeterminate
// ProgressBar inflated from XML; show() makes it visible.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // Library attributes indicatorName and indicatorColor are ignored here.
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }
}
