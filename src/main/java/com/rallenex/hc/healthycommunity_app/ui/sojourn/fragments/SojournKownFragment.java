/*
 * Shows a paged, pull-to-refresh vertical list of records from the getTraveKnow endpoint, 20 per
 * page, using the study record type and the study detail screen. initView hides the ll_base
 * container, enables both gestures, builds the adapter and makes the first request. Refresh resets
 * pageIndex to 1, and load-more advances it before requestData runs. The callback replaces the
 * list on page 1, appends otherwise, and steps pageIndex back on failure. onCreateView binds the
 * views with Butter Knife, and onDestroyView releases that binding.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojornKownAdapter;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyNewDetailActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SojournKownFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView; it stays null until the view has been
     * created.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_base)
    RelativeLayout llBase;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout friendRefresh;

    private SojornKownAdapter adapter;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Built in initRecyclerView and shared with the adapter, so it has to be changed in place,
     * never replaced.
     */
    private List<StudyBean.RecordsBean> data;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Hides the ll_base part of the shared base recycler layout.
        llBase.setVisibility(View.GONE);
        // Load-more is enabled from the start; the first empty response turns it off.
        friendRefresh.setEnableLoadMore(true);
        friendRefresh.setEnableRefresh(true);

        friendRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                requestData();
            }
        });

        friendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request is sent; onFail undoes the increment.
                pageIndex++;
                requestData();
            }
        });

        initRecyclerView();

        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Only the paging parameters are sent with this request.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getTraveKnow, map,
                pageIndex == 1, "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        StudyBean bean = GsonUtil.GsonToBean(response, StudyBean.class);
                        List<StudyBean.RecordsBean> list = bean.getRecords();
                        // When a page comes back empty, the existing rows stay, even on a refresh
                        // of page 1; only load-more is disabled.
                        if (list != null && list.size() > 0) {
                            if (pageIndex == 1) {
                                data.clear();
                                data.addAll(list);
                            } else {
                                data.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                            friendRefresh.setEnableLoadMore(true);
                        } else {
                            friendRefresh.setEnableLoadMore(false);
                        }
                        // Both indicators are finished, whichever gesture triggered the call.
                        friendRefresh.finishRefresh();
                        friendRefresh.finishLoadMore();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Example: a failed load of page 4 sets pageIndex back to 3, so the next
                        // load-more retries page 4; page 1 stays at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        friendRefresh.finishRefresh();
                        friendRefresh.finishLoadMore();
                    }
                });

    }

    private void initRecyclerView() {
        data = new ArrayList<>();
        adapter = new SojornKownAdapter(R.layout.activity_health_item_1, data);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyBean.RecordsBean item = SojournKownFragment.this.adapter.getItem(position);

                // The cast requires RecordsBean to be Serializable so the record can be passed as
                // the "item" extra.
                AppManager.jump(StudyNewDetailActivity.class,"item",(Serializable) item);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The binding is made after the base class has created the view, and the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view has been torn down.
        unbinder.unbind();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_recyclerview;
    }

}
