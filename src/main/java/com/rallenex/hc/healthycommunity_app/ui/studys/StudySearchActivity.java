/*
 * Searches study articles by title and lists the results a page at a time; tapping a row opens
 * StudyNewDetailActivity with that record. The search button and the keyboard's search action both
 * go to search(), which checks the text, stores it as keyword and resets pageIndex to 1. Scrolling
 * to the end bumps pageIndex instead. Both paths then call requestData, whose
 * HealthList.PageCallBack is bound to refresh, adapter and data, and which reads pageIndex back
 * through firstPage, failed and hasMore.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.healths.activitys.HealthList;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习文章搜索：按标题关键字查学习列表，分页加载
 */
public class StudySearchActivity extends BaseActivity {

    private EditText etSearch;
    private SmartRefreshLayout refresh;
    private StudyAdapter adapter;
    private List<StudyBean.RecordsBean> data;

    /**
     * Set only by search(). Later pages reuse it, so text edited in the box without searching
     * again does not change what load-more fetches.
     */
    private String keyword;
    /**
     * One-based. A value of 1 marks the first page of a search, which firstPage() and the
     * empty-result toast both check.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayout() {
        return R.layout.activity_study_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        refresh = findViewById(R.id.refresh);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // Pull-to-refresh is never turned on here, and load-more starts off, so no page can be
        // requested before a first search.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request. If the request fails, failed() steps it back, so
                // if page 3 fails pageIndex returns to 2 and the next load-more asks for 3 again.
                pageIndex++;
                requestData();
            }
        });

        data = new ArrayList<>();
        adapter = new StudyAdapter(R.layout.fragment_study_item, data);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, not the callback parameter. It passes the
                // tapped record as the extra "item" through AppManager.jump, which takes it as a
                // Serializable.
                AppManager.jump(StudyNewDetailActivity.class, "item", StudySearchActivity.this.adapter.getItem(position));
            }
        });
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        // Text that is blank or only whitespace shows a toast and returns before keyword or
        // pageIndex change, so the current list stays.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入搜索内容");
            return;
        }
        hideSoftInput();
        keyword = text;
        // Reset before requesting so that firstPage() reports true for this search's reply.
        pageIndex = 1;
        requestData();
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("title", keyword);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getStudyList, map, pageIndex == 1, "", new HealthList.PageCallBack<StudyBean.RecordsBean>(refresh, adapter, data) {
            @Override
            protected boolean firstPage() {
                // Reads the field when the callback asks, not the value it had when the request
                // was sent.
                return pageIndex == 1;
            }

            @Override
            protected void failed() {
                // Only later pages step back; a failed first page leaves pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            protected List<StudyBean.RecordsBean> records(String results) {
                StudyBean studyBean = GsonUtil.GsonToBean(results, StudyBean.class);
                // An unparseable reply makes GsonToBean return null. That is passed on as null
                // records instead of raising an exception.
                return studyBean == null ? null : studyBean.getRecords();
            }

            @Override
            protected void hasMore(boolean more) {
                super.hasMore(more);
                // The toast appears only when the first page of a search reports no more results;
                // running out on a later page is silent.
                if (!more && pageIndex == 1) {
                    showToast("没有搜到相关文章");
                }
            }
        });
    }
}
