/*
 * Shows a vertical list of matches for one city and match type; the fragment's owner fills the
 * list, not the fragment itself. The owner sets the city, type, optional user id and paging
 * values, then pushes data through refershMatchList to replace the list or showMoreList to append
 * to it. Both copy into the shared matchListItemBeanList that the adapter is built on. initView
 * runs once the layout is inflated, sets up the refresh control and creates the adapter. Tapping a
 * row opens the match detail screen unless the match is under review.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchItem;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛列表fragment
 *
 */
public class MatchListFragment extends BaseFragment {

    private MatchCityBeans matchCityBeans;//比赛城市
    private String matchType;//比赛种类

    /**
     * Shared with the adapter and changed in place rather than replaced, so the item click handler
     * indexes the same data the rows show.
     */
    public List<MatchListItemBean> matchListItemBeanList = new ArrayList<>();

    private AdapterMatchItem adapterMatchItem;

    /**
     * Paging state starts at page 1 with 50 items per page; this class only stores it for callers
     * through its getters and setters.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    /**
     * Only stored and read through setGotData and isGotData.
     */
    private boolean isGotData;//标记是否向后台请求过数据
    /**
     * When null or empty, the detail screen gets only the match; otherwise the id is passed along
     * with it.
     */
    private String userId;

    Unbinder unbinder;
    @BindView(R.id.match_list)
    RecyclerView matchList;
    @BindView(R.id.refresh_item)
    SmartRefreshLayout refreshItem;

    @Override
    protected int getLayout() {
        return R.layout.fragment_match_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        initRefreshLayout();
        initAndRefreshList();
        Log.e("info", "matchListFragment创建");
    }


    public String getMatchType() {
        return matchType;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public MatchCityBeans getMatchCityBeans() {
        return matchCityBeans;
    }

    public void setMatchCityBeans(MatchCityBeans matchCityBeans) {
        this.matchCityBeans = matchCityBeans;
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Load-more starts off; setRefreshAndLoadMore can change both switches later.
        refreshItem.setEnableLoadMore(false);//禁用加载更多
        refreshItem.setEnableRefresh(true);//启用刷新
        refreshItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        refreshItem.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }


    /**
     * 初始化和更新列表
     */
    public void initAndRefreshList() {
        // The adapter is built only on the first call. The view setup, empty view and click
        // listener must run once, because calling addItemDecoration again would stack another
        // decoration.
        if (adapterMatchItem == null) {
            adapterMatchItem = new AdapterMatchItem(R.layout.adapter_hot_message_item, matchListItemBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//获取布局管理器
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adapterMatchItem.setEmptyView(getEmptyViewHasTextAndImg("暂无比赛数据！", -1));
            matchList.setLayoutManager(linearLayoutManager);//设置布局管理器
            matchList.addItemDecoration(new RecyclerViewDecoration(0, 2, 0, 0));
            matchList.setAdapter(adapterMatchItem);
            adapterMatchItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    //执行跳转
                    MatchListItemBean matchListItemBean1 = matchListItemBeanList.get(i);
                    // The status text picks the action. A row whose status is 正在审核 (under review)
                    // only shows a toast, and every other status opens MatchDetailActivity with
                    // the match under the key Match, plus userId when one is set.
                    if (TextUtils.equals("未通过", matchListItemBean1.getStatus().getValue())) {
                        if (TextUtils.isEmpty(userId)) {
                            AppManager.jump(MatchDetailActivity.class, "Match", matchListItemBean1);
                        } else {
                            // Both values go into one map so AppManager.jump can pass them
                            // together; the map is typed to Serializable, so the match bean and
                            // the id must both be Serializable.
                            Map<String, Serializable> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("Match", matchListItemBean1);
                            stringStringHashMap.put("userId", userId);
                            AppManager.jump(MatchDetailActivity.class, stringStringHashMap);
                        }
                    } else if (TextUtils.equals("正在审核", matchListItemBean1.getStatus().getValue())) {
                        showToast("比赛审核中，暂时无法查看详情");
                    } else {
                        if (TextUtils.isEmpty(userId)) {
                            AppManager.jump(MatchDetailActivity.class, "Match", matchListItemBean1);
                        } else {
                            Map<String, Serializable> stringStringHashMap = new HashMap<>();
                            stringStringHashMap.put("Match", matchListItemBean1);
                            stringStringHashMap.put("userId", userId);
                            AppManager.jump(MatchDetailActivity.class, stringStringHashMap);
                        }
                    }


                }
            });


        } else {
            // On later calls the same list object is handed back to the adapter so that it
            // redraws.
            adapterMatchItem.setNewData(matchListItemBeanList);
        }

    }


    /**
     * 刷新
     */
    public void refershMatchList(List<MatchListItemBean> matchListItemBeans) {
        // Null or empty input clears the list instead of keeping the old rows, so the adapter's
        // empty view is shown; passing an empty list after 10 rows leaves 0 rows.
        if (matchListItemBeans != null && matchListItemBeans.size() > 0) {
            matchListItemBeanList.clear();
            matchListItemBeanList.addAll(matchListItemBeans);
            // The adapter may not exist yet if data arrives before initView. The list is still
            // filled, and initAndRefreshList later builds the adapter on it.
            if (adapterMatchItem != null)
                adapterMatchItem.setNewData(matchListItemBeanList);
        } else {
            matchListItemBeanList.clear();
            if (adapterMatchItem != null) {
                adapterMatchItem.setNewData(matchListItemBeanList);
            }
        }

    }

    /**
     * 显示更多列表
     */
    public void showMoreList(List<MatchListItemBean> matchListItemBeans) {
        if (matchListItemBeans != null && matchListItemBeans.size() > 0) {
            // Appends to the current rows, and a null or empty page leaves the list as it was.
            matchListItemBeanList.addAll(matchListItemBeans);
            adapterMatchItem.setNewData(matchListItemBeanList);
        }
    }


    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isGotData() {
        return isGotData;
    }

    public void setGotData(boolean gotData) {
        isGotData = gotData;
    }

    public void setRefreshAndLoadMore(boolean hasRefresh,boolean hasLoadMore){
        // Does nothing before the view is bound; initRefreshLayout then turns refresh on and
        // load-more off.
        if (refreshItem!= null){
            refreshItem.setEnableRefresh(hasRefresh);
            refreshItem.setEnableLoadMore(hasLoadMore);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked for null before unbinding, since the field may never have been assigned.
        if (unbinder != null)
            unbinder.unbind();
    }
}
