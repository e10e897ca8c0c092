// Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener (1.1.x API names), written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
