/*
 * Shows a paged list of health articles, either knowledge (type 0) or care (type 1), chosen by the
 * "type" intent extra. Each row can be opened or liked. pageIndex is the shared page cursor:
 * refresh resets it to 1, load-more bumps it before requesting, and the PageCallBack subclass in
 * requestData reads it in firstPage and rolls it back in failed. Tapping a row opens
 * StudyNewDetailActivity with the row's bean as "item". Tapping the like icon or text sends one
 * like request and, on success, updates only that row.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.HealthAdapter;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyNewDetailActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康知识(type 0) / 健康保健(type 1) 完整列表，分页，可点赞
 */
public class ScientificPropagationActivity extends BaseActivity {

    private SmartRefreshLayout refresh;
    private HealthAdapter adapter;
    private List<StudyBean.RecordsBean> data;

    private int type;//0知识 1保健
    /**
     * Page number of the latest request, starting at 1. For example, after two load-mores it is 3,
     * and a failed third load puts it back to 2 through failed.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any value other than 0 gets the care title, but the raw value is still sent as the
        // "type" parameter.
        type = getIntent().getIntExtra("type", 0);

        data = new ArrayList<>();
        adapter = new HealthAdapter(R.layout.activity_health_item, data);
        refresh = HealthList.setUp(this, type == 0 ? "健康知识" : "健康保健", adapter);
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
                // Incremented before the request, so the request asks for the page after the last
                // one loaded; failed undoes the step if that request does not go through.
                pageIndex++;
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppManager.jump(StudyNewDetailActivity.class, "item", ScientificPropagationActivity.this.adapter.getItem(position));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The icon and the text share one handler. A row already marked isLike sends
                    // nothing; the flag is only set once a like succeeds.
                    case R.id.img_dz:
                    case R.id.txt_dz:
                        if (!ScientificPropagationActivity.this.adapter.getItem(position).isLike) {
                            dz(position);
                        }
                        break;
                }
            }
        });

        requestData();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("type", type);
        // The boolean after params is true only for the first page. The three overrides below give
        // HealthList.PageCallBack the page state, the rollback and the parsed rows.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHealthKnowledge, params, pageIndex == 1, "", new HealthList.PageCallBack<StudyBean.RecordsBean>(refresh, adapter, data) {
            @Override
            protected boolean firstPage() {
                // Evaluated when it is called, not when the request was sent, so a refresh or
                // load-more in between changes the answer.
                return pageIndex == 1;
            }

            @Override
            protected void failed() {
                // The guard keeps pageIndex at 1 or above, so a failed first-page load never drops
                // it to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            protected List<StudyBean.RecordsBean> records(String result) {
                StudyBean studyBean = GsonUtil.GsonToBean(result, StudyBean.class);
                // Returns null when GsonToBean yields no bean, instead of dereferencing it.
                return studyBean == null ? null : studyBean.getRecords();
            }
        });
    }

    /**
     * 点赞，成功后只更新该行
     */
    private void dz(final int position) {
        Map<String, Object> map = new HashMap<>();
        // Only the article id is sent. On success the like count is bumped locally by one, not
        // re-read from the server.
        map.put("articleId", adapter.getItem(position).getId());
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.like, map, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String results) {
                adapter.getItem(position).isLike = true;
                adapter.getItem(position).likeCount = adapter.getItem(position).likeCount + 1;
                // Redraws only this row; for example, a count of 4 becomes 5 with the liked state,
                // and the rest of the list is not rebound.
                adapter.notifyItemChanged(position);
            }
        });
    }
}
