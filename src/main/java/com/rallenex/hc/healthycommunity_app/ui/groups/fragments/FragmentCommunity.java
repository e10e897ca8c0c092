/*
 * Shows groups in two linked lists. The left list (adapter1) holds two fixed entries, joined and
 * hottest, followed by category names fetched from the server. The right list (adapter2) shows the
 * groups for whichever left entry is selected. adapter1's current position decides which request
 * runs on a tap, a pull-to-refresh, a load-more and some RxBus events. Those requests share
 * pageIndex and address, and each one swaps its own backing list (dataMyAdd, dataHot or records)
 * into adapter2 with setNewData. Every response path finishes both refresh and load-more. Only a
 * non-empty category page turns load-more on.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.SearchGroupBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.GroupDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.SearchGroupActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.CommunityAdapter1;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.CommunityAdapter2;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCommunity extends BaseFragment {

    /**
     * Only getOtherData sends this. It is reset to 1 on every tab switch, refresh and handled
     * RxBus event, and raised by one before each load-more.
     */
    private int pageIndex = 1;//社群查询当前页码

    /**
     * Sent only with category searches. An empty page, not a short one, is what turns load-more
     * off.
     */
    private int pageSize = 20;//社群查询页码数量

    /**
     * Request code passed to AppManager.jump when the city text opens CitySelectActivity.
     */
    private static int getCityData=1003;
    @BindView(R.id.recyclerView_1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView_2)
    RecyclerView recyclerView2;
    @BindView(R.id.txt_city)
    TextView txtCity;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private CommunityAdapter1 adapter1;

    /**
     * Positions 0 and 1 are the fixed labels added in initView, and server categories follow. Any
     * adapter1 position of 2 or more is therefore a category name that is passed to getOtherData.
     */
    private List<String> typeData;//社群分类列表

    private CommunityAdapter2 adapter2;

    /**
     * Holds the last joined-groups response. Tapping position 0 shows it again without a new
     * request.
     */
    private List<GroupBean> dataMyAdd;//我的加群

    /**
     * Cleared and refilled on each hottest response. It has no paging.
     */
    private List<GroupBean> dataHot; //最热

    /**
     * Category results across pages. Page 1 replaces it and later pages append to it.
     */
    private List<GroupBean> records;//其它分类列表

    /**
     * Loading-dialog flag for the joined and category-class requests. Nothing here changes it, so
     * both requests pass true.
     */
    private boolean isShow=true;//加载动画

    /**
     * Sent as "location" by the hottest and category requests. It starts as
     * ConstantAddress.cityName.
     */
    private String address;

    @Override
    protected int getLayout() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The lists must exist before the adapters are built, because the adapters are created
        // over these same list objects.
        typeData = new ArrayList<>();
        dataMyAdd = new ArrayList<>();
        dataHot = new ArrayList<>();
        records = new ArrayList<>();
        typeData.add("我加入的");
        typeData.add("最热");
        txtCity.setText(ConstantAddress.cityName);
        address = ConstantAddress.cityName;

        // Each adapter is created before its first request, since the success callbacks of
        // getCommunityClass and getMyAddGroup use adapter1 and adapter2.
        initRecyclerView1();
        //初始化大类
        getCommunityClass();

        initRecyclerView2();
        //获取我加入的
        getMyAddGroup();

        initRefresh();

        initRxBus();
    }

    /**
     * Event 10002, or 10003 with type 2, selects the joined entry and reloads it. Event 10005
     * selects hottest and reloads it for the city carried in the message. Other events are
     * ignored, and the subscription is handed to addRxDestroy.
     */
    private void initRxBus() {
        // Moves delivery to the main thread, because the handler updates the adapters and txtCity.
        Disposable subscribe = RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msgEvent -> {
            if (msgEvent.getRequest() == 10002 || (msgEvent.getRequest() == 10003 && msgEvent.getType() == 2)) {
                pageIndex = 1;
                adapter1.setCurrentPosition(0);
                getMyAddGroup();
            } else if (msgEvent.getRequest() == 10005) {
                pageIndex = 1;
                adapter1.setCurrentPosition(1);
                // The city kept in address is sent as location by this and later hottest and
                // category requests.
                address = msgEvent.getMsg();
                getHotGroup();
                txtCity.setText(msgEvent.getMsg());
            }
        });
        addRxDestroy(subscribe);
    }

    /**
     * Load-more starts disabled, and only getOtherData turns it on. Both listeners dispatch on
     * adapter1's current position: 0 is joined, 1 is hottest, anything else is the category name
     * at that position.
     */
    private void initRefresh() {
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                if (adapter1.getCurrentPosition() == 0) {
                    //获取我加入的
                    getMyAddGroup();
                } else if (adapter1.getCurrentPosition() == 1) {
                    //获取最热
                    getHotGroup();
                } else {
                    //获取其它分类
                    getOtherData(adapter1.getItem(adapter1.getCurrentPosition()));
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raised before the request so getOtherData asks for the next page. For example,
                // after page 1 loaded, pageIndex becomes 2. For positions 0 and 1 the value is
                // unused.
                pageIndex++;
                if (adapter1.getCurrentPosition() == 0) {
                    //获取我加入的
                    getMyAddGroup();
                } else if (adapter1.getCurrentPosition() == 1) {
                    //获取最热
                    getHotGroup();
                } else {
                    //获取其它分类
                    getOtherData(adapter1.getItem(adapter1.getCurrentPosition()));
                }
            }
        });
    }

    /**
     * 获取最热
     */
    private void getHotGroup() {
        // Sends only the city, so the whole hottest list comes back in one response.
        Map<String, Object> map = new HashMap<>();
        map.put("location", address);

        // Passes false, so no loading dialog is shown. Pull-to-refresh gives its own feedback.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getHotGroup, map, false, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                List<GroupBean> groupBeans = GsonUtil.GsonToList2(s, GroupBean.class);
                // Cleared before the null check, so a null parse result shows the empty view
                // instead of old data.
                dataHot.clear();
                if (groupBeans != null) dataHot.addAll(groupBeans);
                adapter2.setNewData(dataHot);

                // No paging here, so load-more is switched off. Both spinners are stopped on
                // success and on failure.
                refresh.setEnableLoadMore(false);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFail(String text) {
                super.onFail(text);
                refresh.setEnableLoadMore(false);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 获取我加入的社群
     */
    private void getMyAddGroup() {
        // Requests type "2". Every returned group is marked as joined before it is cached and
        // shown.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "2");
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getGroupList, map, isShow, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                List<GroupBean> groupBeans = GsonUtil.GsonToList2(s, GroupBean.class);
                // A null result leaves dataMyAdd and the cached list unchanged; an empty one empties
                // them.
                if (groupBeans != null) {
                    //已加入社群
                    for (int i = 0; i < groupBeans.size(); i++) {
                        // The value 2 is what both adapter2 click handlers test to choose chat or
                        // detail over joining.
                        groupBeans.get(i).setJoined(2);
                    }

                    // Caches the marked list in preferences as JSON.
                    PreferencesUtils.putGroupListCommunity(mContext, GsonUtil.GsonString(groupBeans));

                    dataMyAdd.clear();
                    dataMyAdd.addAll(groupBeans);
                    // Every caller shows the joined tab, so adapter2 is given dataMyAdd again (it
                    // may hold the hot or a category list).
                    adapter2.setNewData(dataMyAdd);
                }
                // Runs even when the result was null, so the spinners still stop.
                refresh.setEnableLoadMore(false);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFail(String text) {
                super.onFail(text);
                refresh.setEnableLoadMore(false);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 获取社群大类
     */
    private void getCommunityClass() {
        // The raw response is cached before parsing. Parsed names are appended after the two fixed
        // entries. A null or empty result, or a failure (no onFail override), leaves only those
        // two entries.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.getCommunityClass, isShow, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                PreferencesUtils.putCommunityClass(mContext, s);
                List<String> typeDataTemp = GsonUtil.GsonToList2(s, String.class);
                if (typeDataTemp != null && typeDataTemp.size() > 0) {
                    typeData.addAll(typeDataTemp);
                    adapter1.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 第二列表 社群详情
     */
    private void initRecyclerView2() {
        // Starts over dataMyAdd, the joined list. The empty view appears whenever the current
        // backing list has no rows.
        adapter2 = new CommunityAdapter2(R.layout.fragment_community_item2, dataMyAdd, mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter2.setEmptyView(inflate);
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setAdapter(adapter2);

        // Only the tv_btn child reacts. A joined group (2) opens its group chat by id and name,
        // and any other value sends a join request.
        adapter2.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_btn) {
                //已加群则进入群聊，未加群则加群
                if (adapter2.getItem(position).getJoined() == 2) {
                    RongConversation.startGroupConversation(mContext, adapter2.getItem(position).getGroupid(), adapter2.getItem(position).getGroupName());
                } else {
                    AddGroup(adapter2.getItem(position).getGroupid());
                }
            }
        });

        // A row tap opens the detail screen only for joined groups, passing the group id under
        // "mtargetId". Other rows do nothing.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter2.getItem(position).getJoined() == 2) {
                    AppManager.jump(GroupDetailActivity.class, "mtargetId", adapter2.getItem(position).getGroupid());
                }
            }
        });

    }

    /**
     * 加群
     */
    private void AddGroup(String groupid) {
        // Shows a loading dialog. There is no onFail override, so failures go only to
        // NetWorkCallBack's own onFail.
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", groupid);

        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.joinGroup, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                // Only a toast (the reply text) follows a successful join. The row keeps its joined
                // value until the list is reloaded.
                showToast(GsonUtil.GsonToBean(s, String.class));
            }
        });

    }

    /**
     * 第一列表 社群大分类
     */
    private void initRecyclerView1() {
        // adapter1 is built over typeData, so categories appended later show up after
        // notifyDataSetChanged.
        adapter1 = new CommunityAdapter1(R.layout.fragment_community_item1, typeData, mContext);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the entry already selected is ignored, so it never starts a second request.
            if (adapter1.getCurrentPosition() == position) return;

            adapter1.setCurrentPosition(position);
            pageIndex = 1;

            switch (position) {
                case 0://我加入的
                    // Shows the cached joined list without any request.
                    adapter2.setNewData(dataMyAdd);
                    break;
                case 1://最热
                    getHotGroup();
                    break;
                default:
                    // Clears and shows the empty category list at once, so the previous category's
                    // groups do not stay visible while page 1 loads.
                    records.clear();
                    adapter2.setNewData(records);
                    getOtherData(adapter1.getItem(position));
                    break;
            }
        });
    }

    /**
     * 获取其它大分类
     */
    private void getOtherData(String s) {
        // Sends the category name, city, page and size. The loading dialog is shown only for page
        // 1.
        Map<String, Object> map = new HashMap<>();
        map.put("className", s);
        map.put("location", address);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.searchGroup, map, pageIndex == 1, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                // The callback reads pageIndex when the response arrives, to choose between
                // replacing and appending.
                SearchGroupBean searchGroupBean = GsonUtil.GsonToBean(s, SearchGroupBean.class);
                List<GroupBean> data = searchGroupBean.getRecords();

                // Paging continues while pages come back non-empty. For example, with pageSize 20,
                // pages 1 and 2 return 20 rows, page 3 returns 0, and load-more turns off.
                if (data != null && data.size() > 0) {
                    if (pageIndex == 1) {
                        records.clear();
                        records.addAll(data);
                        // setNewData is needed here, because adapter2 may be showing the joined or
                        // hottest list.
                        adapter2.setNewData(records);
                    } else {
                        records.addAll(data);
                        // Later pages append to the list adapter2 already shows, so a notify is
                        // enough.
                        adapter2.notifyDataSetChanged();
                    }
                    refresh.setEnableLoadMore(true);
                } else {
                    refresh.setEnableLoadMore(false);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onFail(String text) {
                super.onFail(text);
                // On failure, load-more is switched off and both spinners stop.
                refresh.setEnableLoadMore(false);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick method to the view the base class built. The
        // Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and the click listeners.
        unbinder.unbind();
    }

    /**
     * The search area opens SearchGroupActivity. The city text opens CitySelectActivity with a
     * null extra and request code getCityData.
     */
    @OnClick({R.id.ll_search, R.id.txt_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                AppManager.jump(SearchGroupActivity.class);
                break;
            case R.id.txt_city:
                AppManager.jump(CitySelectActivity.class,null,getCityData);
                break;
        }
    }
}
