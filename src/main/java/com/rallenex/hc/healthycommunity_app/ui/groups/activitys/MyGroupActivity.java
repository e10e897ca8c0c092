/*
 * Shows the signed-in user's groups of one kind, picked by the intent extra "type", and opens a
 * group conversation when a row is tapped. Each load posts the type with mine=1, replaces the
 * shared list in place, redraws the adapter and caches the whole list as JSON in preferences. A
 * load starts in three ways: once on creation, on pull-to-refresh, and whenever the RxBus delivers
 * a MsgEvent whose request is 10003 and whose type equals this screen's type. Events for the other
 * type are ignored.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.groups.adapters.MyGroupAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：我的群组（type 1：群）/我的家群（type 3：团队）。点一项进入群聊
 */
public class MyGroupActivity extends BaseActivity {

    /**
     * Read once from the intent. It is sent as a string in every request and compared with
     * MsgEvent.getType() to filter bus events.
     */
    private int type;
    private List<GroupBean> data;
    private MyGroupAdapter adapter;
    private SmartRefreshLayout refresh;
    /**
     * Passed as the fourth argument of every request. It starts true and is set false on the first
     * pull-to-refresh and never set back, so all later loads, including bus-triggered ones, pass
     * false.
     */
    private boolean isShow = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to 1 when the extra is missing. Any value other than 3 gets the "我的群组" title.
        type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 3 ? "我的家群" : "我的群组");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        data = new ArrayList<>();
        // The adapter is built on the same list object as data. requestData clears and refills
        // that list and then calls notifyDataSetChanged, so reassigning data would leave the
        // adapter showing a stale list.
        adapter = new MyGroupAdapter(R.layout.activity_my_group_item, data);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter shadows the field, so the field is reached through
            // this.adapter.
            GroupBean bean = this.adapter.getItem(position);
            RongConversation.startGroupConversation(mContext, bean.getGroupid(), bean.getGroupName());
        });

        refresh = findViewById(R.id.refresh);
        refresh.setEnableRefresh(true);
        // Load-more stays off because the whole list comes back in one response.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            isShow = false;
            requestData();
        });
        requestData();
        initRxBus();
    }

    private void initRxBus() {
        // Events are moved to the main thread before requestData runs, so the later list and
        // adapter updates start from the UI thread.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // 本类型的群被修改、解散或退出后重新查询
                    if (msgEvent.getRequest() == 10003 && msgEvent.getType() == type) {
                        requestData();
                    }
                }));
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("mine", 1);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getGroupList, map, isShow, "",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        List<GroupBean> gList = GsonUtil.GsonToList2(json, GroupBean.class);
                        // Cleared before the null check, so an unparsable or empty response leaves
                        // an empty list and shows the empty view.
                        data.clear();
                        if (gList != null) {
                            data.addAll(gList);
                        }
                        adapter.notifyDataSetChanged();
                        // 融云取群信息时读这个缓存
                        PreferencesUtils.putGroupList(mContext, GsonUtil.GsonString(data));
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Failure also ends the pull-to-refresh animation, so the spinner does not
                        // stay up after an error.
                        refresh.finishRefresh();
                    }
                });
    }
}
