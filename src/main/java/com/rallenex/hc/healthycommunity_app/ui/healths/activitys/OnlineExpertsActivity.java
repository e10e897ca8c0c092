/*
 * Shows a pull-to-refresh list of expert groups. Tapping a row asks the server to add the user to
 * that group, then opens its group chat. initView builds the list, adapter and refresh layout
 * through HealthList.setUp, wires refresh and row clicks, then loads once. requestData replaces
 * the whole list on each successful reply. joinGroup is package-level static, so other activities
 * can reuse the join-then-open flow with themselves as context.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.healths.ExpertsBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.groups.RongConversation;
import com.rallenex.hc.healthycommunity_app.ui.healths.adapters.ExpertsAdapter;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线专家：专家群列表，点一行加入并进入该群聊
 */
public class OnlineExpertsActivity extends BaseActivity {

    private SmartRefreshLayout refresh;
    private ExpertsAdapter adapter;
    private List<ExpertsBean> data;

    @Override
    protected int getLayout() {
        return R.layout.activity_health_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // requestData refills this same list in place, which is why a plain notifyDataSetChanged
        // is enough to redraw the rows.
        data = new ArrayList<>();
        adapter = new ExpertsAdapter(R.layout.activity_health_list_item, data);
        refresh = HealthList.setUp(this, "在线专家", adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the activity's adapter field. The listener's own adapter
                // parameter is the same ExpertsAdapter, because the listener is set on it.
                ExpertsBean bean = OnlineExpertsActivity.this.adapter.getItem(position);
                joinGroup(OnlineExpertsActivity.this, bean.getGroupId(), bean.getGroupName());
            }
        });

        // The first load happens here; after that, loads come only from pull-to-refresh.
        requestData();
    }

    private void requestData() {
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getOnlineExperts, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                // data is cleared before the null check, so a null parse result empties the list
                // instead of leaving stale rows.
                List<ExpertsBean> list = GsonUtil.GsonToList2(result, ExpertsBean.class);
                data.clear();
                if (list != null) {
                    data.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // finishRefresh runs in both onSuccess and onFail, so the refresh indicator stops
                // however the request ends.
                refresh.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                refresh.finishRefresh();
            }
        });
    }

    /**
     * 加入专家/医生群聊并进入（HospitalActivity 也用）
     */
    static void joinGroup(final BaseActivity activity, final String groupId, final String groupName) {
        // Only groupId goes to the server; groupName is kept for opening the chat. The chat opens
        // only in onSuccess, so a failed join falls to NetWorkCallBack's default onFail and opens
        // nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        OkGoHelp.getInstance().requestPostDataHead(activity, HttpUrlWc.joinDoctorGroup, params, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String result) {
                activity.showToast("已加入群聊");
                RongConversation.startGroupConversation(activity, groupId, groupName);
            }
        });
    }
}
