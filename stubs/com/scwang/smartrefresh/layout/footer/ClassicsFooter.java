// Stand-in for SmartRefreshLayout's footer.ClassicsFooter (1.1.x API names), written from the app's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Plain text strip shown at the bottom of a SmartRefreshLayout while it loads more. */
public class ClassicsFooter extends TextView {

    /**
     * Text only; the library's footer also shows arrow and progress icons.
     */
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在加载...");
    }

    /** Text for the loading state, or for the state where no more data exists. */
    public void showNoMoreData(boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : "正在加载...");
    }
}
