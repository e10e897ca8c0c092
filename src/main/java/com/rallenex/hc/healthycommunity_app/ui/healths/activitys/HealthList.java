/*
 * Holds list-page helpers shared by activities that use the activity_health_list layout. setUp
 * wires the title, the back arrow and a vertical RecyclerView. It returns the SmartRefreshLayout
 * with refresh on and load-more off, and the caller attaches its own listeners. PageCallBack is a
 * network callback that merges one page of results into a list owned by the caller. Subclasses say
 * whether the response is for page 1, parse the records, and undo the page step on failure. Both
 * outcomes always stop the refresh and load-more animations.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;

import java.util.List;

/**
 * 列表页共用的部分：activity_health_list 的标题栏和列表，分页请求的答复
 */
public final class HealthList {

    /**
     * No instances; only the static members are used.
     */
    private HealthList() {
    }

    /**
     * 标题，返回键关闭页面，列表竖排显示 adapter；返回的下拉刷新可以刷新，加载更多先关着
     */
    static SmartRefreshLayout setUp(final BaseActivity activity, String title, RecyclerView.Adapter adapter) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh);
        refresh.setEnableRefresh(true);
        // Load-more starts off. PageCallBack.hasMore turns it on once a page comes back with
        // records.
        refresh.setEnableLoadMore(false);

        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        return refresh;
    }

    /**
     * 分页请求的答复：第1页先清空列表，这一页有记录就加上，据此开关加载更多；最后（失败时也）收起下拉刷新和加载更多
     */
    public abstract static class PageCallBack<T> extends NetWorkCallBack {

        private final SmartRefreshLayout refresh;
        private final RecyclerView.Adapter adapter;
        /**
         * Must be the same list the adapter displays, because onSuccess only mutates it and then
         * calls notifyDataSetChanged.
         */
        private final List<T> data;

        public PageCallBack(SmartRefreshLayout refresh, RecyclerView.Adapter adapter, List<T> data) {
            this.refresh = refresh;
            this.adapter = adapter;
            this.data = data;
        }

        /**
         * 答复到达时请求的是不是第1页
         */
        protected abstract boolean firstPage();

        /**
         * 答复里这一页的记录，可以为 null
         */
        protected abstract List<T> records(String result);

        /**
         * 请求失败：加载更多先加上的页码在这里退回
         */
        protected abstract void failed();

        /**
         * 这一页有没有记录
         */
        protected void hasMore(boolean more) {
            // Example: a page with 20 records enables load-more. A page with 3 records also
            // enables it, and the next, empty page turns it off.
            refresh.setEnableLoadMore(more);
        }

        @Override
        public void onSuccess(String result) {
            List<T> records = records(result);
            // The list is cleared on page 1 even when records is null, so a bad first-page
            // response empties the screen.
            if (firstPage()) {
                data.clear();
            }
            boolean more = records != null && records.size() > 0;
            if (more) {
                data.addAll(records);
            }
            hasMore(more);
            adapter.notifyDataSetChanged();
            refresh.finishRefresh();
            // Both animations are stopped whichever gesture started the request.
            refresh.finishLoadMore();
        }

        @Override
        public void onFail(String msg) {
            super.onFail(msg);
            // Subclasses undo their page step here, before the animations end.
            failed();
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }
}
