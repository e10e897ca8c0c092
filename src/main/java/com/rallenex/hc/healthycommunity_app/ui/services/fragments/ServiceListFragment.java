/*
 * Shows one category of services as a vertical list and keeps the paging state the owner uses to
 * fetch it. The owner pushes results through setData, either replacing the list or appending a
 * page; if the view is not built yet the list is only stored, and initView later builds the
 * adapter over it. Tapping a row opens the detail screen with that service bean. ButterKnife binds
 * serviceList in onCreateView and unbinds it in onDestroyView.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.ui.services.DomesticServiceDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.ServiceListAdapter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceListFragment extends BaseFragment {

    @BindView(R.id.service_list)
    RecyclerView serviceList;
    /**
     * Set by setData whenever results arrive, including null ones; the owner reads it to tell
     * whether this page has been loaded.
     */
    private boolean isGotDat;
    /**
     * Paging state is only held here; pageIndex starts at 1 and pageSize at 50 until the owner
     * changes them.
     */
    private int pageIndex = 1;
    private int pageSize = 50;


    private String serviceType;
    private MatchCityBeans matchCityBeans;
    private ServiceListAdapter serviceListAdapter;
    /**
     * Shared by the adapter and the click handler, so a position from the adapter indexes the same
     * list.
     */
    private List<ServiceListItemBean> serviceListItemBeanList = new ArrayList<>();
    Unbinder unbinder;

    @Override
    protected int getLayout() {
        return R.layout.fragmnet_service_list;
    }


    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public boolean isGotDat() {
        return isGotDat;
    }

    public void setGotDat(boolean gotDat) {
        isGotDat = gotDat;
    }

    public MatchCityBeans getMatchCityBeans() {
        return matchCityBeans;
    }

    public void setMatchCityBeans(MatchCityBeans matchCityBeans) {
        this.matchCityBeans = matchCityBeans;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Runs after onCreateView, so serviceList is bound by the time the adapter is set up.
        initTestData();
    }


    private void initTestData() {
        // The adapter is created once; it is kept in a field, so later calls take the else branch.
        if (serviceListAdapter == null) {
            serviceListAdapter = new ServiceListAdapter(R.layout.adapter_service_list_item, serviceListItemBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            serviceListAdapter.setEmptyView(getEmptyViewOnlyHasText("暂无服务数据！"));
            serviceList.setLayoutManager(layoutManager);
            serviceList.addItemDecoration(new RecyclerViewDecoration(0, 5, 0, 0));
            serviceList.setAdapter(serviceListAdapter);
            serviceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean is cast to Serializable and sent under the key "service".
                    AppManager.jump(DomesticServiceDetailActivity.class, "service", (Serializable) serviceListItemBeanList.get(position));
                }
            });
        } else {
            // Hands the current list, possibly replaced by setData, to the existing adapter.
            serviceListAdapter.setNewData(serviceListItemBeanList);
        }
    }


    /**
     * With isMore false the list becomes the caller's list; with isMore true the page is appended,
     * for example 50 items plus 20 more give 70.
     */
    public void setData(List<ServiceListItemBean> data, boolean isMore) {
        isGotDat = true;
        // Null data clears the list whether or not this was a load-more.
        if (data == null) {
            serviceListItemBeanList.clear();
        } else {
            if (!isMore) {
                serviceListItemBeanList = data;
            } else {
                serviceListItemBeanList.addAll(data);
            }
        }
        // Before the view exists the adapter is null, and the data waits in the list until
        // initView.
        if (serviceListAdapter != null) {
            serviceListAdapter.setNewData(serviceListItemBeanList);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the superclass has inflated the layout, since bind needs the root view.
        unbinder = ButterKnife.bind(this, view);
        return view;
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never bound the view.
        if (unbinder != null) unbinder.unbind();
    }

    public List<ServiceListItemBean> getServiceListItemBeanList() {
        return serviceListItemBeanList;
    }

    /**
     * Replaces the list without telling the adapter; the change shows on the next setData or
     * initView.
     */
    public void setServiceListItemBeanList(List<ServiceListItemBean> serviceListItemBeanList) {
        this.serviceListItemBeanList = serviceListItemBeanList;
    }
}
