/*
 * Shows system messages in a vertically scrolling list inside a pull-to-refresh layout. initView
 * configures the refresh layout and then builds the list. The message list field is shared between
 * the accessors and the adapter setup, and the adapter only receives its contents when
 * initAndRefreshListMessage runs.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.messages.SystemMessageBean;
import com.rallenex.hc.healthycommunity_app.ui.messages.adapters.SystemMessageAdapter;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.system_lsit)
    RecyclerView systemLsit;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout systemRefresh;

    private List<SystemMessageBean> systemMessageBeanList = new ArrayList<>();
    private SystemMessageAdapter systemMessageAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only pull-down refresh is turned on; pulling up to load more items is disabled.
        systemRefresh.setEnableLoadMore(false);
        systemRefresh.setEnableRefresh(true);
        systemRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //暂时不写刷新
            }
        });
        initAndRefreshListMessage();
    }

    /**
     * On the first call, this wires the RecyclerView with a vertical layout, a spacing decoration
     * and a new adapter over the current list. On later calls the adapter already exists, so only
     * the list is handed to it again through setNewData.
     */
    private void initAndRefreshListMessage(){
        if(systemMessageAdapter==null){
            systemMessageAdapter = new SystemMessageAdapter(R.layout.adapter_message_system,systemMessageBeanList);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            systemLsit.setLayoutManager(manager);
            systemLsit.addItemDecoration(new RecyclerViewDecoration(5,0,0,0));
            systemLsit.setAdapter(systemMessageAdapter);
        }else{
            systemMessageAdapter.setNewData(systemMessageBeanList);
        }
    }

    /**
     * Returns the field itself rather than a copy, so callers can change the list the screen reads
     * from.
     */
    public List<SystemMessageBean> getSystemMessageBeanList() {
        return systemMessageBeanList;
    }

    /**
     * Replaces only the field reference and does not notify the adapter, so the new list appears
     * only once initAndRefreshListMessage runs again.
     */
    public void setSystemMessageBeanList(List<SystemMessageBean> systemMessageBeanList) {
        this.systemMessageBeanList = systemMessageBeanList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when no Unbinder was stored, which avoids a NullPointerException.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }
}
