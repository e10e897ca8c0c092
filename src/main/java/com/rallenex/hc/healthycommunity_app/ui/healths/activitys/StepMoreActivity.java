package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.StepListBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.MoreStepAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史步数，分页。带 "userId" 时看共享给我的用户的步数
 */
public class StepMoreActivity extends BaseActivity {

    private SmartRefreshLayout refresh;
    private MoreStepAdapter adapter;
    private List<StepListBean.RecordsBean> data;

    private String userId;//为空则取自己的数据
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");

        ((TextView) findViewById(R.id.tv_title)).setText("历史步数");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh = findViewById(R.id.refresh);
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                requestData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                requestData();
            }
        });

        data = new ArrayList<>();
        adapter = new MoreStepAdapter(R.layout.activity_step_more_item, data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        requestData();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        String url = HttpUrlWc.getstepList;
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
            url = HttpUrlWc.getSharedStepList;
        }
        OkGoHelp.getInstance().requestPostDataHead(this, url, params, pageIndex == 1, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                StepListBean stepListBean = GsonUtil.GsonToBean(result, StepListBean.class);
                if (pageIndex == 1) {
                    data.clear();
                }
                List<StepListBean.RecordsBean> records = stepListBean == null ? null : stepListBean.getRecords();
                if (records != null && records.size() > 0) {
                    data.addAll(records);
                    refresh.setEnableLoadMore(true);
                } else {
                    refresh.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
}
