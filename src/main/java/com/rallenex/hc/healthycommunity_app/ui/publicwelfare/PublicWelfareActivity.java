/*
 * Shows a paged, pull-to-refresh list of welfare items for the city stored in ConstantAddress, and
 * opens a detail screen when an item is tapped. initView builds the location bean, wires the
 * refresh layout's refresh and load-more listeners, creates the adapter over the shared
 * honorItemBeanList, and then fetches the first page with a loading dialog. Every fetch goes
 * through getWelfareData, which moves pageIndex and, on success, replaces or appends to the list
 * before handing it back to the adapter. pageIndex is the only paging state, and refresh,
 * load-more and both network callbacks all read and change it.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.publicwelfares.WelfareItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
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

public class PublicWelfareActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.honor_list)
    RecyclerView welfareList;
    @BindView(R.id.honor_refresh)
    SmartRefreshLayout honorRefresh;

    /**
     * The adapter and the click handler share this list by reference, so its contents must match
     * what the adapter shows.
     */
    private List<WelfareItemBean> honorItemBeanList = new ArrayList<>();
    private AdapterWelfares honorAdapter;
    /**
     * Server pages start at 1. A refresh resets this to 1; a load-more raises it before the
     * request and lowers it again if the page is empty or the request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    private MatchCityBeans matchCityBeans;

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText(R.string.public_welfare_title);
        // Order matters: getWelfareData reads matchCityBeans.getId(), so initLocation must run
        // first. initAndRefreshRecycle must also create the adapter before any response arrives.
        initLocation();
        initRefresh();
        initAndRefreshRecycle();
        getWelfareData(false, true);
    }

    private void initLocation() {
        matchCityBeans = new MatchCityBeans();
        // Integer.parseInt throws NumberFormatException if provinceId or cityId is null or not
        // numeric, which aborts initView.
        matchCityBeans.setParentId(Integer.parseInt(ConstantAddress.provinceId));
        matchCityBeans.setId(Integer.parseInt(ConstantAddress.cityId));
        matchCityBeans.setName(ConstantAddress.cityName);
    }

    private void getWelfareData(boolean loadMore, boolean showDialog) {
        // The increment comes before the params are built so the next page number is sent. For
        // example, with pageIndex at 1 after the first load, a load-more requests page 2.
        if (loadMore) pageIndex++;
        Map<String, Object> params = new HashMap<>();
        params.put("locationId", matchCityBeans.getId());
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getWelfareList, params,
                showDialog, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Both indicators are stopped on every success, whichever gesture started
                        // the request.
                        honorRefresh.finishLoadMore();
                        honorRefresh.finishRefresh();
                        // A non-load-more call clears the old items so the response replaces them;
                        // a load-more keeps them and appends.
                        if (!loadMore) honorItemBeanList.clear();
                        Log.e("info", "获取的公益数据：" + result);
                        try {
                            JSONObject resultO = new JSONObject(result);
                            // optString returns an empty string when "records" is absent, so a
                            // missing key takes the else branch instead of throwing.
                            if (!TextUtils.isEmpty(resultO.optString("records"))) {
                                JSONArray dataArray = new JSONArray(resultO.getString("records"));
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        WelfareItemBean bean = GsonUtil.GsonToBean(dataArray.getString(i), WelfareItemBean.class);
                                        honorItemBeanList.add(bean);
                                    }
                                } else {
                                    // An empty page rolls the number back. For example, a
                                    // load-more moves pageIndex from 2 to 3, the server returns no
                                    // rows, and pageIndex goes back to 2, so the next load-more
                                    // asks for 3 again. The pageIndex > 1 check keeps it from
                                    // going below 1.
                                    if (loadMore && pageIndex > 1) pageIndex--;
                                }
                                // This runs even when nothing was added, so a list cleared by a
                                // refresh still reaches the adapter.
                                initAndRefreshRecycle();
                            } else {
                                if (loadMore && pageIndex > 1) pageIndex--;
                                initAndRefreshRecycle();
                            }
                        } catch (JSONException e) {
                            // A body that does not parse is only logged. Items added before the
                            // error stay in the list, and initAndRefreshRecycle is skipped.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // The list is left as it was. The indicators are stopped, a load-more's
                        // page increment is undone and a toast is shown.
                        super.onFail(result);
                        honorRefresh.finishLoadMore();
                        honorRefresh.finishRefresh();
                        if (loadMore && pageIndex > 1) pageIndex--;
                        showToast("获取公益数据失败");
                    }
                });
    }

    @Override
    protected int getLayout() {
        // The layout must contain back_btn, middle_title, honor_list and honor_refresh, because
        // the binding looks each one up as a required view.
        return R.layout.activity_honor;
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private void initRefresh() {
        // Both gestures are enabled, with classic header and footer indicators.
        honorRefresh.setEnableLoadMore(true);
        honorRefresh.setEnableRefresh(true);
        honorRefresh.setRefreshHeader(new ClassicsHeader(this));
        honorRefresh.setRefreshFooter(new ClassicsFooter(this));
        //刷新监听
        honorRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The reset must come before the call so page 1 is requested. loadMore=false then
                // clears the list on success. No dialog is shown because the header already shows
                // progress.
                pageIndex = 1;
                getWelfareData(false, false);
            }
        });
        honorRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadMore=true makes getWelfareData raise pageIndex and append the results.
                getWelfareData(true, false);
            }
        });
    }

    /**
     * On the first call this creates the adapter and sets up the RecyclerView. Later calls hand
     * the same list object back to the adapter so it redraws.
     */
    private void initAndRefreshRecycle() {
        if (honorAdapter == null) {
            honorAdapter = new AdapterWelfares(R.layout.adapter_welfares_item, honorItemBeanList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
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
            // The list instance is the same one the adapter was built with; setNewData makes the
            // adapter redraw with its current contents.
            honorAdapter.setNewData(honorItemBeanList);
        }
    }
}
