/*
 * Shows the sojourn home section: two entry rows that open other screens, and a two-column grid of
 * sojourn records. Records reach the shared data list by two routes. requestData posts its own
 * request using a status view supplied by the caller, while refreshData parses a response fetched
 * elsewhere. Both replace the list on page 1, append otherwise, and leave it untouched when the
 * result is empty. initView only builds the grid, so this fragment never starts a request by
 * itself.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.sojourns.SojournBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.IBaseStatusView;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournAdapter;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournInfoActivity;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournKownActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SojornMainFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SojournAdapter adapter;
    /**
     * pageIndex is never changed in this class, so every request asks for page 1 and each
     * non-empty result replaces the list.
     */
    private int pageIndex = 1;
    /**
     * Up to 50 records per request, and this fragment has no paging controls.
     */
    private int pageSize = 50;
    /**
     * The list is created at field initialization rather than in initRecyclerView. Records added
     * by refreshData before the view exists are kept, and they appear once the adapter is built
     * over this same list.
     */
    private List<SojournBean.RecordsBean> data = new ArrayList<>();
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        initRecyclerView();
    }


    /**
     * The caller's status view, not this fragment, is passed to the request helper as its owner.
     */
    public void requestData(IBaseStatusView view) {
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        // The shared ConstantAddress city is read at call time, so a city change takes effect on
        // the next call.
        params.put("city", ConstantAddress.cityName);

        OkGoHelp.getInstance().requestPostDataHead(view, HttpUrlWc.getTravelList, params, pageIndex == 1,"", new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                SojournBean bean = GsonUtil.GsonToBean(response, SojournBean.class);
                List<SojournBean.RecordsBean> list = bean.getRecords();
                // A null or empty record list leaves the shown list as it was.
                if(list!=null&&list.size()>0){
                    if(pageIndex == 1) {
                        data.clear();
                        data.addAll(list);
                    }else {
                        data.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }



    private void initRecyclerView() {
        adapter = new SojournAdapter(R.layout.activity_sojourn_item,data);
        View emptyview  = LayoutInflater.from(mContext).inflate(R.layout.empty_view,null);
        adapter.setEmptyView(emptyview);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SojournBean.RecordsBean item = SojornMainFragment.this.adapter.getItem(position);
                AppManager.jump(SojournDetailActivity.class,"item",Integer.valueOf(item.getId()));
            }
        });
    }

    /**
     * Applies the same replace-or-append logic as the requestData callback, to a response the
     * caller obtained.
     */
    public void refreshData(String response) {
        SojournBean bean = GsonUtil.GsonToBean(response, SojournBean.class);
        List<SojournBean.RecordsBean> list = bean.getRecords();
        if(list!=null&&list.size()>0){
            if(pageIndex == 1) {
                data.clear();
                data.addAll(list);
            }else {
                data.addAll(list);
            }
            // The adapter exists only after initView, so an early call fills data without
            // notifying anything.
            if(adapter!=null)
                adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_1, R.id.ll_2})
    public void onClick(View view) {
        // ll_1 opens SojournKownActivity and ll_2 opens SojournInfoActivity; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_1:
                AppManager.jump(SojournKownActivity.class);
                break;
            case R.id.ll_2:
                AppManager.jump(SojournInfoActivity.class);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sojorn;
    }

}
