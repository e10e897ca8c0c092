// Stand-in for SmartRefreshLayout's api.RefreshLayout (1.1.x API names), written from the app's callers.
package com.scwang.smartrefresh.layout.api;

/** What a refresh/load-more callback may do with the layout that called it. */
public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
