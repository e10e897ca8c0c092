/*
 * Shows the same welfare list as the activity, without a refresh layout. initView only builds the
 * location and the adapter and fetches nothing. Data arrives in one of two ways. The host can call
 * getWelfareData, which pages through the server like the activity. It can also pass an already
 * fetched response body to refreshWelfareData, which replaces the list. Both paths fill the same
 * honorItemBeanList that the adapter displays.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.publicwelfares.WelfareItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.publicwelfare.PublicWelFareDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.publicwelfare.adapters.AdapterWelfares;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareListFragment extends BaseFragment {
    @BindView(R.id.honor_list)
    RecyclerView welfareList;
    /**
     * The adapter holds this list by reference, and both loading paths write to it.
     */
    private List<WelfareItemBean> honorItemBeanList = new ArrayList<>();
    private AdapterWelfares honorAdapter;
    private MatchCityBeans matchCityBeans;
    /**
     * Server pages start at 1. Only getWelfareData changes this number; refreshWelfareData leaves
     * it as it is.
     */
    private int pageIndex = 1;
    private int pageSize = 50;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initLocation();
        // No request is made here; the first data must come from the host.
        initAndRefreshRecycle();
    }

    private void initLocation() {
        matchCityBeans = new MatchCityBeans();
        matchCityBeans.setParentId(Integer.parseInt(ConstantAddress.provinceId));
        matchCityBeans.setId(Integer.parseInt(ConstantAddress.cityId));
        matchCityBeans.setName(ConstantAddress.cityName);
    }

    public void getWelfareData(boolean loadMore, boolean showDialog) {
        // This call may come before initView, so the location is built if missing. If the adapter
        // does not exist yet, the success callback still needs welfareList to be bound.
        if (matchCityBeans == null) {
            initLocation();
        }
        // The increment comes before the request so the next page is sent; a failed or empty
        // load-more undoes it.
        if (loadMore) pageIndex++;
        Map<String, Object> params = new HashMap<>();
        params.put("locationId", matchCityBeans.getId());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getWelfareList, params,
                showDialog, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // A non-load-more call replaces the items; a load-more appends to them.
                        if (!loadMore) honorItemBeanList.clear();
                        Log.e("info", "获取的公益数据：" + result);
                        try {
                            JSONObject resultO = new JSONObject(result);
                            // optString returns an empty string when "records" is absent, so a
                            // missing key goes to the else branch instead of throwing.
                            if (!TextUtils.isEmpty(resultO.optString("records"))) {
                                JSONArray dataArray = new JSONArray(resultO.getString("records"));
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        WelfareItemBean bean = GsonUtil.GsonToBean(dataArray.getString(i), WelfareItemBean.class);
                                        honorItemBeanList.add(bean);
                                    }
                                } else {
                                    // Empty page: for example, pageIndex 3 goes back to 2, so the
                                    // next load-more asks for 3 again. The value never drops below
                                    // 1.
                                    if (loadMore && pageIndex > 1) pageIndex--;
                                }
                                // This runs even with no new rows, so a cleared list reaches the
                                // adapter.
                                initAndRefreshRecycle();
                            } else {
                                if (loadMore && pageIndex > 1) pageIndex--;
                                initAndRefreshRecycle();
                            }
                        } catch (JSONException e) {
                            // A body that does not parse is only logged. Rows added before the
                            // error stay in the list, and the adapter is not redrawn.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        // Shows a toast and undoes the load-more increment. The list is not touched.
                        if (loadMore && pageIndex > 1) pageIndex--;
                        showToast("获取公益数据失败");
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_welfarelist;
    }

    private void initAndRefreshRecycle() {
        if (honorAdapter == null) {
            honorAdapter = new AdapterWelfares(R.layout.adapter_welfares_item, honorItemBeanList);
            // getActivity() must return the host here, so this needs the fragment to be attached.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            welfareList.setLayoutManager(layoutManager);
            welfareList.addItemDecoration(new RecyclerViewDecoration(5, 0, 0, 0));
            welfareList.setAdapter(honorAdapter);
            honorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes honorItemBeanList directly. The cast throws
                    // ClassCastException unless WelfareItemBean implements Serializable.
                    AppManager.jump(PublicWelFareDetailActivity.class, "welfareDetail", (Serializable) honorItemBeanList.get(position));
                }
            });
        } else {
            honorAdapter.setNewData(honorItemBeanList);
        }
    }

    /**
     * Replaces the list with the records of a response fetched elsewhere. pageIndex is not reset,
     * so a later load-more continues from the page number getWelfareData last set.
     */
    public void refreshWelfareData(String result){
        Log.e("info", "获取的公益数据：" + result);
        try {
            // The list is cleared before parsing, so a body without records, or one that fails to
            // parse, leaves the list empty or partly filled.
            honorItemBeanList.clear();
            JSONObject resultO = new JSONObject(result);
            if (!TextUtils.isEmpty(resultO.optString("records"))) {
                JSONArray dataArray = new JSONArray(resultO.getString("records"));
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        WelfareItemBean bean = GsonUtil.GsonToBean(dataArray.getString(i), WelfareItemBean.class);
                        honorItemBeanList.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This only notifies an adapter that already exists. If it is called before initView, the
        // rows wait in the shared list and appear when initAndRefreshRecycle creates the adapter.
        if(honorAdapter!=null){
            honorAdapter.notifyDataSetChanged();
        }
    }
}
