/*
 * Shows a two-column, pull-to-refresh list of sojourn records for one city, fetched 20 at a time
 * from the travel list endpoint. initView wires the refresh and load-more listeners, builds the
 * adapter over the shared data list, sends the first request and subscribes to RxBus so that a
 * matching event switches the city and reloads from page 1. requestData posts the current
 * pageIndex, pageSize and city. Its callback replaces or appends to data and re-enables load-more
 * only after a non-empty page. initRecyclerView must run before any response arrives, because the
 * callback uses data and adapter directly.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.sojourns.SojournBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournAdapter;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournDetailActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SojornAddressFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.system_refresh)
    SmartRefreshLayout friendRefresh;

    private SojournAdapter adapter;
    /**
     * Page to request next; 1 means a fresh list, and both callbacks read it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private List<SojournBean.RecordsBean> data;
    /**
     * The starting city is the app-wide ConstantAddress value; initView reads it again and the
     * RxBus handler overwrites it.
     */
    String city = ConstantAddress.cityName;
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        city = ConstantAddress.cityName;
        // Load-more stays off until a non-empty page arrives, so an empty first result cannot lead
        // to a request for page 2.
        friendRefresh.setEnableLoadMore(false);
        friendRefresh.setEnableRefresh(true);

        friendRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                requestData();
            }
        });

        friendRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advanced before the request is sent; onFail steps it back if this page fails.
                pageIndex++;
                requestData();
            }
        });

        initRecyclerView();

        requestData();

        initRxBus();

    }

    private void initRxBus() {
        // The subscription is handed to addRxDestroy, and observeOn(mainThread) lets the handler
        // touch the adapter and refresh layout.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    // city changed: reload the list for the new city
                    if(msgEvent.getRequest() == 10009){
                        city = msgEvent.getMsg();
                        pageIndex = 1;
                        requestData();
                    }

                }));
    }

    private void requestData() {
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("city",city);

        // This fragment is passed as the request owner, and the fourth argument is true only for
        // page 1.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getTravelList, params, pageIndex == 1,"", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                SojournBean bean = GsonUtil.GsonToBean(response, SojournBean.class);
                List<SojournBean.RecordsBean> list = bean.getRecords();

                // Page 1 clears the list even when the new result is empty, so a refresh with no
                // records shows the empty view.
                if(pageIndex ==1)
                    data.clear();
                // A non-empty page turns load-more back on; an empty page turns it off, which
                // stops paging after the last page.
                if(list!=null&&list.size()>0){
                    data.addAll(list);
                    friendRefresh.setEnableLoadMore(true);
                }else{
                    friendRefresh.setEnableLoadMore(false);
                }

                adapter.notifyDataSetChanged();
                // Both finish calls are made so that whichever gesture started the request stops
                // its indicator.
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Example: loading page 3 fails, pageIndex drops back to 2, and the next load-more
                // asks for page 3 again; page 1 is never decremented.
                if(pageIndex > 1)
                    pageIndex--;
                friendRefresh.finishRefresh();
                friendRefresh.finishLoadMore();
            }
        });
    }


    private void initRecyclerView() {
        // The list is created here, so the request callbacks depend on this method having run
        // first.
        data = new ArrayList<>();
        adapter = new SojournAdapter(R.layout.activity_sojourn_item,data);
        View emptyview  = LayoutInflater.from(mContext).inflate(R.layout.empty_view,null);
        adapter.setEmptyView(emptyview);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SojournBean.RecordsBean item = SojornAddressFragment.this.adapter.getItem(position);
                // Opens the detail screen with the record id converted to an Integer under the key
                // "item".
                AppManager.jump(SojournDetailActivity.class,"item",Integer.valueOf(item.getId()));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sojorn_address;
    }
}
