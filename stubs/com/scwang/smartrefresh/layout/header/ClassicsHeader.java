// Stand-in for SmartRefreshLayout's header.ClassicsHeader (1.1.x API names), written from the app's callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Plain text strip shown at the top of a SmartRefreshLayout while it refreshes. */
public class ClassicsHeader extends TextView {

    /**
     * Text only; the library's header also draws icons.
     */
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
    }
}
