// Stand-in for the ZzLetterSideBar library's widget.ZzRecyclerView (not served here): a
// RecyclerView inflated from XML, with a setter for its linear layout manager.
package me.zhouzhuo.zzletterssidebar.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ZzRecyclerView extends RecyclerView {

    public ZzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinearLayoutManager(LinearLayoutManager manager) {
        setLayoutManager(manager);
    }
}
