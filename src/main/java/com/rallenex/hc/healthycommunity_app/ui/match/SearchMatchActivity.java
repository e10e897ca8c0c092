/*
 * Searches matches in one city and lists the results. The city comes from the "location" intent
 * extra, or later from CitySelectActivity through onActivityResult, and is kept in matchCityBeans.
 * Pressing the keyboard's search action calls searchMatchList, which sends the city id, page, page
 * size and typed text through MatchPresenter. It parses the JSON reply into SearchMatchBean and
 * passes its records to the adapter. Tapping a result opens MatchDetailActivity with that record,
 * and with userId when one was passed in.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.match.SearchMatchBean;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterSearchMatch;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMatchActivity extends BaseActivity {
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.search_match_list)
    RecyclerView searchMatchList;
    @BindView(R.id.search_match)
    SearchView searchMatch;

    /**
     * Request code for the city picker; onActivityResult compares against it to accept the picked
     * city.
     */
    private int getCityData = 1000;
    /**
     * pageIndex and pageSize are never changed here, so every search asks for page 1 with 20
     * records.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private MatchCityBeans matchCityBeans;
    private AdapterSearchMatch adapterSearchMatch;

    private String userId;

    @Override
    protected int getLayout() {
        return R.layout.activity_search_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Runs before the listener is attached, so the city and userId are set before any search
        // can start.
        initData();

        initViewListener();

    }

    private void initData() {
        Intent intent = getIntent();
        // Without a "location" extra the city stays null and every search returns early until a
        // city is picked.
        if (intent.getSerializableExtra("location") != null) {
            matchCityBeans = (MatchCityBeans) intent.getSerializableExtra("location");
            cityName.setText(matchCityBeans.getName());
            // userId is read only when a location was passed; otherwise it stays null and taps
            // pass only the record.
            userId = intent.getStringExtra("userId");
        }
    }

    private void initViewListener() {

        searchMatch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query and is consumed; other actions return
                // false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMatchList(true);

                    return true;
                }
                return false;
            }
        });

    }

    private void searchMatchList(boolean showLoading) {
        // Guards the getId and getName calls below and in the adapter setup.
        if (matchCityBeans == null) return;
        // The city id becomes a string by concatenation; the query is the raw text and may be
        // empty.
        MatchPresenter.getInstance().searchMatch(matchCityBeans.getId() + "", pageIndex, pageSize, searchMatch.getText().toString(),
                this, showLoading, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        //处理回调json数据
                        Log.e("info","搜索比赛获取到的json："+json);
                        SearchMatchBean searchMatchBean = GsonUtil.GsonToBean(json,SearchMatchBean.class);
                        // A null bean or a total of 0 both show the not-found toast and leave the
                        // list showing the previous results.
                        if (searchMatchBean != null && searchMatchBean.getTotal() > 0){
                            initAdapterAndRefeshData(searchMatchBean.getRecords());
                        }else {
                            showToast("并未搜到相关比赛信息");
                        }

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        //处理回调错误信息
                        Log.e("info","搜索比赛失败："+errorMsg);
                    }
                });
    }

    /**
     * The adapter, layout manager and item listener are built only on the first non-empty result.
     * Later results replace the adapter's data and the city shown.
     */
    private void initAdapterAndRefeshData(List<SearchMatchBean.RecordsBean> recordsBeanList) {
        if (adapterSearchMatch == null){
            adapterSearchMatch = new AdapterSearchMatch(R.layout.adapter_search_match_item,recordsBeanList);
            adapterSearchMatch.setLocation(matchCityBeans.getName());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            searchMatchList.setLayoutManager(layoutManager);
            searchMatchList.setAdapter(adapterSearchMatch);
            adapterSearchMatch.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // read from the adapter so later searches use the current results
                    if (TextUtils.isEmpty(userId))
                        AppManager.jump(MatchDetailActivity.class,"SearchMatch", (Serializable) adapter.getData().get(position));
                    else {
                        // The record goes under "SearchMatch" in both branches; this branch adds
                        // "userId" beside it.
                        Map<String,Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("SearchMatch",adapter.getData().get(position));
                        stringObjectMap.put("userId",userId);
                        AppManager.jump(MatchDetailActivity.class,stringObjectMap);
                    }
                }
            });
        }else {
            // The location is set before setNewData, so the rows rebound by the refresh already
            // use the current city name.
            adapterSearchMatch.setLocation(matchCityBeans.getName());
            adapterSearchMatch.setNewData(recordsBeanList);
        }

    }

    /**
     * Tapping the city name opens the picker for a result; cancel closes this screen.
     */
    @OnClick({R.id.city_name, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_name:
                Intent intent = new Intent();
                intent.setClass(this, CitySelectActivity.class);
                startActivityForResult(intent, getCityData);
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a "city" extra is accepted, whatever the result code. The list
        // is not refreshed here; the next search uses the new city id.
        if (requestCode == getCityData && data != null && data.getSerializableExtra("city") != null){
            matchCityBeans = (MatchCityBeans) data.getSerializableExtra("city");
            Log.e("info","选择的城市："+matchCityBeans.getName());
            cityName.setText(matchCityBeans.getName());
        }
    }
}
