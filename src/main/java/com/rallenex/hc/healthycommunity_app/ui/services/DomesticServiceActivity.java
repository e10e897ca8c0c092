/*
 * Shows a tabbed list of domestic services for a chosen city, plus a separate keyword search list.
 * On start it seeds the city from ConstantAddress and fetches the service labels. It then builds
 * one tab and one ServiceListFragment per label and requests page 1 for the selected tab.
 * Pull-to-refresh, load-more, tab switches and city changes all go through getServiceListByType,
 * whose response parseResult hands to the fragment at selectedIndex. titles, domesticeTypeBeanList
 * and serviceListFragments stay index-aligned, and a search swaps the refresh layout for the
 * search RecyclerView until the search box is cleared.
 */
package com.rallenex.hc.healthycommunity_app.ui.services;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.rallenex.hc.healthycommunity_app.beans.service.DomesticeTypeBean;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.ui.match.CitySelectActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.ServiceListAdapter;
import com.rallenex.hc.healthycommunity_app.ui.services.adapters.ServiceListFragmentPager;
import com.rallenex.hc.healthycommunity_app.ui.services.fragments.ServiceListFragment;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomesticServiceActivity extends BaseActivity {

    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.service_titles)
    TabLayout serviceTitles;
    @BindView(R.id.service_list)
    ViewPager serviceList;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.service_refresh)
    SmartRefreshLayout serviceRefresh;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.city_area)
    LinearLayout cityArea;
    @BindView(R.id.search_domestic_list)
    RecyclerView searchDomesticList;
    @BindView(R.id.search_service)
    SearchView searchService;
    private ServiceListFragmentPager adapterServiceFragmentPage;//添加适配器
    private List<String> titles = new ArrayList<>();//fragment的标题
    private List<ServiceListFragment> serviceListFragments = new ArrayList<>();//装载的fragment列表
    private ServiceListAdapter seatchServiceListAdapter;
    private List<DomesticeTypeBean> domesticeTypeBeanList = new ArrayList<>();
    private MatchCityBeans matchCityBeans;//选择的城市
    /**
     * Shared by every tab request: set when a request starts, restored to that request's page when
     * its response arrives, and stepped back in parseResult after an empty load-more.
     */
    private int pageIndex = 1;//页码
    /**
     * The same page size is sent by both the tab list request and the keyword search.
     */
    private int pageSize = 50;//一页请求的条数
    private List<ServiceListItemBean> searchServiceListItemBeanList = new ArrayList<>();

    /**
     * Index into titles, domesticeTypeBeanList and serviceListFragments; onPageSelected updates
     * it, and tab responses for any other index are dropped.
     */
    private int selectedIndex = 0;//当前选择的位置；
    /**
     * Request code for CitySelectActivity, matched again in onActivityResult.
     */
    private int getCityData = 1001;

    @Override
    protected void initView(Bundle saveInstance) {
        middleTitle.setText(getResources().getString(R.string.domestic_service));
        matchCityBeans = new MatchCityBeans();
        // Integer.parseInt needs provinceId and cityId to be decimal integer strings; anything
        // else throws NumberFormatException here.
        matchCityBeans.setParentId(Integer.parseInt(ConstantAddress.provinceId));
        matchCityBeans.setId(Integer.parseInt(ConstantAddress.cityId));
        matchCityBeans.setName(ConstantAddress.cityName);
        cityName.setText(matchCityBeans.getName());
        searchServices();
        initViewListener();
        initRefreshFunction();
        getServiceLabels(true);
        initAndRefreshSearchList();
    }

    /**
     * A single SmartRefreshLayout serves whichever tab is selected, so both listeners act on
     * selectedIndex rather than on a fixed page.
     */
    private void initRefreshFunction() {
        serviceRefresh.setRefreshHeader(new ClassicsHeader(this));
        serviceRefresh.setRefreshFooter(new ClassicsFooter(this));
        serviceRefresh.setEnableRefresh(true);
        serviceRefresh.setEnableLoadMore(true);
        //下拉刷新的监听
        serviceRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // titles, domesticeTypeBeanList and serviceListFragments share tab positions. They
                // are filled together in parseLabels/initTitles, so nothing is requested until at
                // least one label has loaded.
                if (titles.isEmpty()) {
                    serviceRefresh.finishRefresh();
                    return;
                }
                // Refresh passes isLoadMore false, which restarts the selected tab at page 1.
                getServiceListByType(true, selectedIndex, titles.get(selectedIndex), domesticeTypeBeanList.get(selectedIndex).getId(), false);
            }
        });
        //上拉加载的监听
        serviceRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (titles.isEmpty()) {
                    serviceRefresh.finishLoadMore();
                    return;
                }
                // Load-more passes isLoadMore true, so the page after the tab's last loaded one is
                // requested.
                getServiceListByType(true, selectedIndex, titles.get(selectedIndex), domesticeTypeBeanList.get(selectedIndex).getId(), true);
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitles() {
        // Adds one tab and one fragment per title, in list order, so tab position i matches label
        // i and fragment i.
        for (int i = 0; i < titles.size(); i++) {
            serviceTitles.addTab(serviceTitles.newTab().setText(titles.get(i)).setTag(i));
            ServiceListFragment fragment = new ServiceListFragment();
            // Each fragment gets its label name and the city object current at creation time.
            fragment.setServiceType(titles.get(i));
            fragment.setMatchCityBeans(matchCityBeans);
            serviceListFragments.add(fragment);
        }
        // The pager adapter and page listener are created only once, on the first call.
        if (adapterServiceFragmentPage == null) {
            adapterServiceFragmentPage = new ServiceListFragmentPager(getSupportFragmentManager(), serviceListFragments, titles);//初始化viewpage，和适配器
            serviceList.setAdapter(adapterServiceFragmentPage);//给ViewPager设置适配器
            // Keeps up to four pages on either side of the current one alive, so their loaded
            // lists survive swiping.
            serviceList.setOffscreenPageLimit(4);
            serviceList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    selectedIndex = i;
                    // Reloads page 1 when the fragment has no data yet, or when its city code
                    // differs from the current one; e.g. changing city on tab 0 then swiping to an
                    // already loaded tab 1 triggers a reload for the new city.
                    if ((serviceListFragments.get(selectedIndex) != null && !serviceListFragments.get(selectedIndex).isGotDat()) || !TextUtils.equals(matchCityBeans.getCityCode(), serviceListFragments.get(selectedIndex).getMatchCityBeans().getCityCode())) {//先判断是否已经获取过数据
                        getServiceListByType(true, selectedIndex, titles.get(selectedIndex), domesticeTypeBeanList.get(selectedIndex).getId(), false);
                        // Stamps the fragment with the current city so the next selection of this
                        // tab does not reload again.
                        serviceListFragments.get(selectedIndex).setMatchCityBeans(matchCityBeans);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        // TabLayout.setupWithViewPager links tab clicks and page swipes, and repopulates the tabs
        // from the adapter's page titles.
        serviceTitles.setupWithViewPager(serviceList);
    }

    /**
     * 获取服务标签
     */
    private void getServiceLabels(boolean needProgress) {
        // Labels are fetched first because every list request needs a label's id as typeId.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getServiceLabelList, needProgress, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "获取到的labels：" + response);
                parseLabels(response);
                // Loads the tab at selectedIndex (0 on first load) once the tabs exist. This is
                // skipped when parseLabels added no label.
                if (!titles.isEmpty())
                    getServiceListByType(true, selectedIndex, titles.get(selectedIndex), domesticeTypeBeanList.get(selectedIndex).getId(), false);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure only a toast is shown; no tabs exist, so refresh and load-more return
                // early.
                showToast(errorMsg);
            }
        });
    }

    /**
     * 解析标签数据
     */
    private void parseLabels(String response) {
        // Expects a top-level JSON array; each element is turned into a DomesticeTypeBean by
        // GsonUtil and its name is appended to titles, keeping both lists aligned.
        try {
            JSONArray reLabels = new JSONArray(response);
            // An empty array adds nothing and skips initTitles, leaving the screen without tabs.
            if (reLabels != null && reLabels.length() > 0) {
                for (int i = 0; i < reLabels.length(); i++) {
                    DomesticeTypeBean domesticeTypeBean = GsonUtil.GsonToBean(reLabels.getString(i), DomesticeTypeBean.class);
                    domesticeTypeBeanList.add(domesticeTypeBean);
                    titles.add(domesticeTypeBean.getName());

                }
                initTitles();
            }
        } catch (JSONException e) {
            // A malformed response is only logged; initTitles is not reached.
            e.printStackTrace();
        }
    }

    /**
     * 根据标签去请求数据
     */
    private void getServiceListByType(boolean needProgress, int index, String typeName, long serviceId, boolean isLoadMore) {
        // pageSize is shared with the keyword search request. Load-more asks for the page after the
        // tab's last loaded one; anything else starts again at page 1.
        pageIndex = isLoadMore ? serviceListFragments.get(index).getPageIndex() + 1 : 1;
        // Captured so the callback can restore pageIndex to this request's page even if another
        // request has overwritten the field in the meantime.
        final int requestPageIndex = pageIndex;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);//页码
        params.put("pageSize", pageSize);//请求的数据条数
        // The city id is read when the request is built, so a later city change does not alter a
        // request already sent.
        params.put("locationId", matchCityBeans.getId());//所在城市的id
        params.put("typeId", serviceId);//类型id
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getServiceList, params, needProgress, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "获取到家政服务列表：" + response);
                // Both indicators are closed on every response, including stale ones, so a spinner
                // never stays up.
                serviceRefresh.finishLoadMore();
                serviceRefresh.finishRefresh();
                // parseResult writes into the fragment at selectedIndex, so a response for a tab
                // the user has left would otherwise land in the wrong tab; e.g. a tab 0 request
                // answered after swiping to tab 1 is ignored.
                if (index != selectedIndex) return;
                pageIndex = requestPageIndex;
                parseResult(response, isLoadMore);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                serviceRefresh.finishLoadMore();
                serviceRefresh.finishRefresh();
                // The fragment's own page index is untouched on failure, so the next load-more
                // asks for the same page again.
                showToast(errorMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getCityData) {
            if (data != null && data.getSerializableExtra("city") != null) {
                MatchCityBeans matchCityBeans = (MatchCityBeans) data.getSerializableExtra("city");
                if (matchCityBeans != null && !TextUtils.equals(matchCityBeans.getCityCode(), this.matchCityBeans.getCityCode())) {//与上次选择的城市不同，重新设置
                    this.matchCityBeans = (MatchCityBeans) data.getSerializableExtra("city");
                    // Only the visible tab reloads now; the other tabs reload when selected, via
                    // the city code check in onPageSelected.
                    getServiceListByType(true, selectedIndex, titles.get(selectedIndex), domesticeTypeBeanList.get(selectedIndex).getId(), false);
                    serviceListFragments.get(selectedIndex).setMatchCityBeans(this.matchCityBeans);
                }
                Log.e("info", "选择的城市：" + this.matchCityBeans.getName());
                cityName.setText(this.matchCityBeans.getName());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_domestic_service;
    }

    @OnClick({R.id.back_btn})
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.city_area)
    public void onCityViewClicked() {
        // Opens the city picker with getCityData so its result reaches onActivityResult.
        Intent intent = new Intent();
        intent.setClass(this, CitySelectActivity.class);
        startActivityForResult(intent, getCityData);
    }

    /**
     * 解析服务列表数据
     */
    private void parseResult(String response, boolean isLoadMore) {
        // Expects an object whose "records" array holds the items; without that key nothing is
        // changed.
        try {
            JSONObject rejson = new JSONObject(response);
            if (rejson != null && rejson.has("records")) {
                JSONArray serviceMatchBeans = new JSONArray(rejson.getString("records"));
                if (serviceMatchBeans != null && serviceMatchBeans.length() > 0) {
                    List<ServiceListItemBean> serviceListItemBeanList = new ArrayList<>();
                    for (int i = 0; i < serviceMatchBeans.length(); i++) {
                        ServiceListItemBean serviceListItemBean = GsonUtil.GsonToBean(serviceMatchBeans.getString(i), ServiceListItemBean.class);
                        serviceListItemBeanList.add(serviceListItemBean);
                    }
                    // The whole batch goes to the fragment with the isLoadMore flag, and its page
                    // index is set afterwards so the next load-more asks for pageIndex + 1; e.g.
                    // fragment page 2, load-more requests 3, non-empty records set the fragment to
                    // 3.
                    serviceListFragments.get(selectedIndex).setData(serviceListItemBeanList, isLoadMore);
                    serviceListFragments.get(selectedIndex).setPageIndex(pageIndex);
                } else {//没有数据  而且 是上拉加载的 那么需要恢复页码
                    if (isLoadMore) {
                        if (pageIndex > 1) {//如果当前页码不是第一页
                            // An empty load-more steps the shared field back; e.g. request 3 empty
                            // gives 2, and since the fragment still holds 2, the next load-more
                            // asks for 3 again.
                            pageIndex--;
                        }
                    }
                    // An empty first page is passed on as null; an empty further page keeps the list.
                    if (!isLoadMore) serviceListFragments.get(selectedIndex).setData(null, false);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载或刷新搜索的数据列表
     */
    private void initAndRefreshSearchList() {
        // The first call creates the adapter over searchServiceListItemBeanList with a vertical
        // layout; later calls hand the adapter the same list again.
        if (seatchServiceListAdapter == null) {
            seatchServiceListAdapter = new ServiceListAdapter(R.layout.adapter_service_list_item, searchServiceListItemBeanList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchDomesticList.setLayoutManager(linearLayoutManager);
            searchDomesticList.setAdapter(seatchServiceListAdapter);
            seatchServiceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail screen with the tapped item under the key "service".
                    AppManager.jump(DomesticServiceDetailActivity.class, "service", (Serializable) searchServiceListItemBeanList.get(position));

                }
            });
        } else {
            seatchServiceListAdapter.setNewData(searchServiceListItemBeanList);
        }
    }

    /**
     * 搜索服务
     */
    private void searchServices() {
        // Only clearing the box has an effect: it hides the search results and shows the tabbed
        // lists again. Typing alone does not search.
        searchService.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {//内容为空
                    searchDomesticList.setVisibility(View.GONE);
                    serviceRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 开始搜索服务
     */
    private void startSearchService(String keyWord, boolean needProgress) {
        // Always asks for page 1 of the keyword results in the current city, with no typeId, so
        // results are not limited to the selected tab's label.
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("pageIndex", 1);//页码
        params.put("pageSize", pageSize);//请求的数据条数
        params.put("locationId", matchCityBeans.getId());//所在城市的id
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.searchServiceList, params, needProgress, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("info", "搜索出的数据：" + response);
                parseSearchResult(response);
            }

            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                showToast(errorMsg);
            }
        });
    }

    /**
     * 视图监听
     */
    private void initViewListener() {
        searchService.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearchService(searchService.getText().toString(), true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 解析搜索的结果
     */
    private void parseSearchResult(String response) {
        try {
            // Old results are cleared first, so an empty or malformed response leaves an empty
            // search list.
            searchServiceListItemBeanList.clear();
            seatchServiceListAdapter.notifyDataSetChanged();
            JSONObject rejson = new JSONObject(response);
            if (rejson != null && rejson.has("records")) {
                JSONArray serviceMatchBeans = new JSONArray(rejson.getString("records"));
                if (serviceMatchBeans != null && serviceMatchBeans.length() > 0) {
                    // The view switch happens only when results exist; an empty result leaves the
                    // current views visible.
                    serviceRefresh.setVisibility(View.GONE);
                    searchDomesticList.setVisibility(View.VISIBLE);
                    List<ServiceListItemBean> serviceListItemBeanList = new ArrayList<>();
                    for (int i = 0; i < serviceMatchBeans.length(); i++) {
                        ServiceListItemBean serviceListItemBean = GsonUtil.GsonToBean(serviceMatchBeans.getString(i), ServiceListItemBean.class);
                        serviceListItemBeanList.add(serviceListItemBean);
                        searchServiceListItemBeanList.add(serviceListItemBean);
                    }
                    // The adapter is given the same list object that was just refilled.
                    seatchServiceListAdapter.setNewData(searchServiceListItemBeanList);
                } else {
                    seatchServiceListAdapter.setNewData(searchServiceListItemBeanList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
