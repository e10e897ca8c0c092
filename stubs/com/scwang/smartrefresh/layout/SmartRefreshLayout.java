// Stand-in for SmartRefreshLayout (1.1.x API names), written from the app's callers; a plain layout without animations.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Dragging down while the content is at its top (by at least
 * {@code pullDistance}) starts a refresh; dragging up while it is at its bottom starts a load-more.
 * The state shows as a text strip (header at the top, footer at the bottom) until
 * finishRefresh()/finishLoadMore() ends it. While a state runs, no other starts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int pullDistance;

    private View header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCaller = false;
    private boolean noMoreData = false;
    private boolean refreshing = false;
    private boolean loading = false;

    private float downY;
    private boolean dragging;

    /**
     * Only the (Context, AttributeSet) constructor is here, so the layout can only be inflated
     * from XML; the library also has a one-argument constructor for building it in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Only a ClassicsHeader is taken here, where the library accepts any RefreshHeader.
     */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter newFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = newFooter;
        footer.showNoMoreData(noMoreData);
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = true;
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.showNoMoreData(noMore);
        }
        return this;
    }

    /**
     * The header is hidden at once here; the library's finishRefresh closes it with an animation
     * after a short delay.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** dy > 0 is a pull down (refresh), dy < 0 a pull up (load more). */
    private boolean canPull(float dy) {
        if (refreshing || loading || dy == 0) {
            return false;
        }
        View content = content();
        if (dy > 0) {
            return enableRefresh && (content == null || !content.canScrollVertically(-1));
        }
        // Load-more starts only from a pull released at the bottom; the library, by default, also
        // starts it by itself when the content scrolls to its end (enableAutoLoadMore).
        return enableLoadMore && !noMoreData && (content == null || !content.canScrollVertically(1));
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
            header.bringToFront();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
            footer.bringToFront();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && canPull(dy)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                if (Math.abs(dy) >= pullDistance && canPull(dy)) {
                    if (dy > 0) {
                        startRefresh();
                    } else {
                        startLoadMore();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
