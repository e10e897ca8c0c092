/*
 * Shows step history in pages of 20, for the current user or, when the intent carries "userId",
 * for that user. requestData chooses the endpoint and adds the "userid" parameter from userId. It
 * hands the reply to a HealthList.PageCallBack subclass that parses StepListBean records.
 * pageIndex is the page cursor shared by refresh, load-more and the callback's firstPage and
 * failed hooks.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.StepListBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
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
        // Null or empty means the user's own data; TextUtils.isEmpty treats both the same.
        userId = getIntent().getStringExtra("userId");

        data = new ArrayList<>();
        adapter = new MoreStepAdapter(R.layout.activity_step_more_item, data);
        refresh = HealthList.setUp(this, "历史步数", adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so the list is rebuilt from the top.
                pageIndex = 1;
                requestData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Bumps the cursor before requesting. For example, after page 1 the request
                // carries pageIndex 2 with pageSize 20.
                pageIndex++;
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The default is the user's own list; the shared endpoint and the extra parameter are used
        // together, only when userId is non-empty.
        String url = HttpUrlWc.getstepList;
        if (!TextUtils.isEmpty(userId)) {
            params.put("userid", userId);
            url = HttpUrlWc.getSharedStepList;
        }
        OkGoHelp.getInstance().requestPostDataHead(this, url, params, pageIndex == 1, "", new HealthList.PageCallBack<StepListBean.RecordsBean>(refresh, adapter, data) {
            @Override
            protected boolean firstPage() {
                return pageIndex == 1;
            }

            @Override
            protected void failed() {
                // Undoes the load-more increment, with page 1 as the floor.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            protected List<StepListBean.RecordsBean> records(String result) {
                StepListBean stepListBean = GsonUtil.GsonToBean(result, StepListBean.class);
                // A null bean gives a null record list instead of an exception.
                return stepListBean == null ? null : stepListBean.getRecords();
            }
        });
    }
}
