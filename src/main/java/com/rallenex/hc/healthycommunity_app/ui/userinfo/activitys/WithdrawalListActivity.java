/*
 * Shows a paged list of the user's withdrawal records, fetched from the withdraw endpoint into a
 * pull-to-refresh RecyclerView. initView wires the refresh layout's two gestures to requestData,
 * after first resetting or advancing pageIndex, then binds an adapter over the shared data list
 * and issues the first request. Each response either replaces the list (page 1) or appends to it,
 * and the same callback closes whichever refresh or load-more animation is running. pageIndex is
 * the shared cursor: it must be set before requestData runs, and a failed load-more steps it back.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.mines.WithDrawalBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.adapters.WithdrawalListAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.system_refresh)
    SmartRefreshLayout friendRefresh;

    private int pageIndex = 1;//开始网络数据请求的索引
    private int pageSize = 20;//一页数据的条数
    /**
     * Backing list handed to the adapter; requestData mutates it in place and then notifies the
     * adapter, so replacing it with a new list would leave the adapter showing the old one.
     */
    private List<WithDrawalBean.RecordsBean> data;
    private WithdrawalListAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("提现历史");
        friendRefresh.setEnableLoadMore(true);
        friendRefresh.setEnableRefresh(true);
        friendRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the success handler clears the list instead of
                // appending.
                pageIndex = 1;
                requestData();
            }
        });
        friendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; onFail undoes this so the next attempt asks for the
                // same page again.
                pageIndex++;
                requestData();
            }
        });

        data = new ArrayList<>();
        adapter = new WithdrawalListAdapter(R.layout.activity_withdrawal_list_item, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // Initial load, with pageIndex still at 1.
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.withdraw, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                WithDrawalBean withDrawalBean = GsonUtil.GsonToBean(response, WithDrawalBean.class);
                List<WithDrawalBean.RecordsBean> records = withDrawalBean.getRecords();
                if (records != null && records.size() > 0) {
                    // Page 1 replaces the list and later pages append; with pageSize 20, after
                    // pages 1 and 2 the list holds up to 40 records.
                    if (pageIndex == 1) {
                        data.clear();
                        data.addAll(records);
                    } else {
                        data.addAll(records);
                    }
                    adapter.notifyDataSetChanged();
                    friendRefresh.setEnableLoadMore(true);
                } else {
                    // An empty or missing records list ends paging: load-more stays disabled until
                    // a later non-empty response turns it back on, while pull-to-refresh remains
                    // available.
                    showToast("暂无更多");
                    friendRefresh.setEnableLoadMore(false);//没有新数据了，设置false
                }

                // Both finish calls run because the callback does not track which gesture started
                // the request.
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }

            @Override
            public void onFail(String err) {
                super.onFail(err);
                // Example: a load-more for page 3 fails, pageIndex goes back to 2, so the next
                // load-more requests page 3 again; a failure on page 1 leaves it at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_withdrawal_list;
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Only iv_back has a case; clicks on the title are routed here too but do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
