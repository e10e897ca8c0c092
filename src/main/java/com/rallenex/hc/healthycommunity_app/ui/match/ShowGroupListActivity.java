/*
 * Shows the user's groups in a pull-to-refresh list and opens GroupMembersActivity for a tapped
 * group, passing its group id and the match id from the intent. requestData posts type "3" and
 * mine 1 to the group list endpoint. A non-empty result replaces the list and is saved to
 * preferences as JSON, and every reply ends the refresh animation. The list also reloads when an
 * RxBus MsgEvent with request 10003 and type 1 arrives.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.MyGroupAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowGroupListActivity extends BaseActivity {

    private List<GroupBean> data;
    private MyGroupAdapter adapter;
    /**
     * Passed to requestPostDataHead on each load. It starts true, is set false by the first
     * pull-to-refresh and is never reset.
     */
    private boolean isShow = true;
    private String matchId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private void getIntentData(){
        matchId=getIntent().getStringExtra("matchId");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_group_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // matchId has to be read here so the item click listener can forward it.
        getIntentData();

        tvTitle.setText("团队");
        data = new ArrayList<>();
        adapter = new MyGroupAdapter(R.layout.activity_my_group_item, data);
        // The adapter shows this view while the list is empty, for example before the first reply
        // or when the user has no groups.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the outer adapter field rather than the callback parameter; both
                // refer to the same adapter.
                GroupBean bean = ShowGroupListActivity.this.adapter.getItem(position);
                Map<String, Serializable> map = new HashMap<>();
                map.put("groupId", bean.getGroupid());
                map.put("matchId",matchId);
                AppManager.jump(GroupMembersActivity.class, map);
            }
        });
        refresh.setEnableRefresh(true);
        // Only pull-down refresh is enabled; requestData sends no paging values, so load-more
        // stays off.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isShow = false;
                requestData();
            }
        });
        requestData();
        initRxBus();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void initRxBus() {
        // Events are observed on the main thread, and the subscription is handed to addRxDestroy
        // rather than kept in a field.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // Any other request or type value is ignored.
                    if (msgEvent.getRequest() == 10003
                            && msgEvent.getType() == 1) {
                        requestData();
                    }
                }));
    }

    private void requestData() {
        Map map = new HashMap();
        map.put("type", "3");
        map.put("mine", 1);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getGroupList, map, isShow,
                "", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        List<GroupBean> gList = GsonUtil.GsonToList2(data, GroupBean.class);
                        // A null or empty result leaves the shown list and the cached JSON
                        // unchanged instead of clearing them.
                        if (gList != null && gList.size() > 0) {
                            ShowGroupListActivity.this.data.clear();
                            ShowGroupListActivity.this.data.addAll(gList);
                            adapter.notifyDataSetChanged();
                            PreferencesUtils.putGroupList(mContext, GsonUtil.GsonString(ShowGroupListActivity.this.data));
                        }
                        // Called on both success and failure so the refresh header never stays
                        // spinning, including after the first load that no pull started.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        refresh.finishRefresh();
                    }
                });
    }

}
