/*
 * Lets the user pick a city and hands it back to the caller as the "city" extra with result code
 * 1. On start it shows loading and fetches hot cities. Whether that fetch succeeds or fails, it
 * then reads cities.json on a worker thread, parses it into matchCityBeansList, and returns to the
 * UI thread to build the alphabetic list with its letter side bar and hide loading. Typed text
 * filters that list by name into a separate result list, which is visible only while the box holds
 * text.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterCitySelect;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.CitySearchAdapter;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.HotCitySelectCallBack;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.utils.FileUtils;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;
import com.rallenex.hc.healthycommunity_app.widgets.SearchView;

import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzletterssidebar.ZzLetterSideBar;
import me.zhouzhuo.zzletterssidebar.adapter.BaseSortRecyclerViewAdapter;
import me.zhouzhuo.zzletterssidebar.interf.OnLetterTouchListener;
import me.zhouzhuo.zzletterssidebar.widget.ZzRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.recyclerView)
    ZzRecyclerView recyclerView;
    @BindView(R.id.sidebar)
    ZzLetterSideBar sidebar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.search_result)
    RecyclerView searchResult;
    @BindView(R.id.search_area)
    SearchView searchArea;
    /**
     * Hot cities parsed from the server response; the same list object is handed to
     * AdapterCitySelect through setHotCityBeanList.
     */
    private List<MatchCityBeans> hotCityBeanList = new ArrayList<>();
    /**
     * Every city parsed from cities.json. The positions used by the row click and side bar
     * handlers index into this list.
     */
    private List<MatchCityBeans> matchCityBeansList = new ArrayList<>();
    /**
     * Search matches. The list is cleared and refilled on every text change, and the same object
     * serves as the search adapter's data.
     */
    private List<MatchCityBeans> searchMatchCityList = new ArrayList<>();
    private CitySearchAdapter citySearchAdapter;
    private AdapterCitySelect adapterCitySelect;

    @Override
    protected int getLayout() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loading stays up until refreshCityList has built the full city list.
        showLoading(getResources().getString(R.string.loading_text), false);

        // Starts the chain of hot cities, then the cities file, then the list; the full list is
        // only loaded from inside this call's callbacks.
        getHotList();

        initSearchEdite();

        // Builds the search adapter now, over the still-empty match list, so later text changes
        // only refresh it through setNewData.
        initSearchRecycler();
    }

    private void initSearchEdite() {
        //查询输入框
        searchArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editSearch = s.toString();
                // Clearing the text only hides the results; onViewClicked uses this visibility to
                // decide between clearing the text and closing the screen.
                if (TextUtils.isEmpty(editSearch)) {
                    //搜索内容为空
                    searchResult.setVisibility(View.GONE);
                } else {
                    //搜索内容不为空
                    searchResult.setVisibility(View.VISIBLE);

                    searchMatchCityList.clear();
                    for (MatchCityBeans bean : matchCityBeansList) {
                        // Case-sensitive substring match on the name: with Chengdu and Changsha
                        // loaded, typing Ch matches both. Before cities.json has been parsed,
                        // nothing matches, and the adapter's empty view is shown.
                        if (bean.getName().contains(editSearch)) {
                            //有符合的
                            searchMatchCityList.add(bean);
                        }
                    }
                    initSearchRecycler();
                }
            }
        });
    }

    /**
     * 初始化热门城市列表
     */
    private void initHotCityList() {
        //初始化热门城市列表
        MatchCityBeans cityBeans1 = new MatchCityBeans();
        cityBeans1.setCurrentCity(true);
        cityBeans1.setName("成都");
        cityBeans1.setFirstChar("C");
        hotCityBeanList.add(cityBeans1);

        MatchCityBeans cityBeans2 = new MatchCityBeans();
        cityBeans2.setCurrentCity(false);
        cityBeans2.setName("郑州");
        cityBeans2.setFirstChar("Z");
        hotCityBeanList.add(cityBeans2);

        MatchCityBeans cityBeans3 = new MatchCityBeans();
        cityBeans3.setCurrentCity(false);
        cityBeans3.setName("上海");
        cityBeans3.setFirstChar("S");
        hotCityBeanList.add(cityBeans3);

        MatchCityBeans cityBeans4 = new MatchCityBeans();
        cityBeans4.setCurrentCity(false);
        cityBeans4.setName("深圳");
        cityBeans4.setFirstChar("S");
        hotCityBeanList.add(cityBeans4);
    }

    /**
     * 初始化城市列表
     */
    private void initCityList() {
        // The first call builds the adapter, layout manager, decoration and click handlers. Later
        // calls only hand the same list back through setNewData.
        if (adapterCitySelect == null) {
            adapterCitySelect = new AdapterCitySelect(this, matchCityBeansList);
            adapterCitySelect.setHotCityBeanList(hotCityBeanList);

            LinearLayoutManager layoutManager = new LinearLayoutManager(CitySelectActivity.this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new RecyclerViewDecoration( 0, 3, 0, 0));

            recyclerView.setAdapter(adapterCitySelect);

            adapterCitySelect.setHotCitySelectCallBack(new HotCitySelectCallBack() {
                @Override
                public void hotCitySelected(MatchCityBeans cityBeans) {
                    Log.e("info", "热门城市选择：" + cityBeans.getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", cityBeans);
                    // A hot city pick returns exactly like a normal list pick: result code 1 with
                    // the chosen bean under "city".
                    setResult(1, intent);

                    finish();
                }

                @Override
                public void normalCitySelected(MatchCityBeans cityBeans) {

                }
            });

            adapterCitySelect.setRecyclerViewClickListener(new BaseSortRecyclerViewAdapter.OnRecyclerViewClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Log.e("info", "城市选择" + matchCityBeansList.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", matchCityBeansList.get(position));
                    setResult(1, intent);
                    finish();
                }
            });

        } else {
            adapterCitySelect.setNewData(matchCityBeansList);
        }
        // The touched letter is remembered on each move. On release, the list jumps to the first
        // city whose sort letter equals it, so releasing on S brings the first S city to the top.
        // If no city has that letter, nothing scrolls.
        sidebar.setLetterTouchListener(recyclerView, adapterCitySelect, tvDialog, new OnLetterTouchListener() {

            String selectedLetter = "";

            @Override
            public void onLetterTouch(String selectedLetter, int position) {
                this.selectedLetter = selectedLetter;
            }

            @Override
            public void onActionUp() {
                for (MatchCityBeans bean : matchCityBeansList) {
                    if (TextUtils.equals(bean.getSortLetters(), selectedLetter)) {
                        // scrollToPositionWithOffset with offset 0 aligns the matched city to the
                        // top edge, not just into view.
                        recyclerView.scrollToPosition(matchCityBeansList.indexOf(bean));
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(matchCityBeansList.indexOf(bean), 0);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void initCityListData() {
        // Reading and parsing run off the UI thread; views are only touched later through
        // runOnUiThread in refreshCityList. On a JSONException, refreshCityList is not reached, so
        // the list is not built and loading is not hidden.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = FileUtils.getInstance().getAssetsCacheFile(CitySelectActivity.this, "cities.json");
                String txtData = FileUtils.getInstance().ReadTxtFile(path);
                Log.e("info", "文件读取到的所有数据：" + txtData);
                try {
                    JSONArray jsonArray = new JSONArray(txtData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into text and parsed by Gson into one
                        // MatchCityBeans, appended in file order.
                        MatchCityBeans bean = GsonUtil.GsonToBean(jsonArray.get(i).toString(), MatchCityBeans.class);
                        matchCityBeansList.add(bean);
                    }
                    refreshCityList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 刷新城市列表
     */
    private void refreshCityList() {
        // The adapter and views are set up on the UI thread, since this is called from the
        // file-reading thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initCityList();

                hideLoading();
            }
        });
    }

    /**
     * 设置搜索结果recycler
     */
    private void initSearchRecycler() {
        if (citySearchAdapter == null) {
            citySearchAdapter = new CitySearchAdapter(R.layout.adapter_search_city_item, searchMatchCityList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            // The empty view appears whenever searchMatchCityList has no entries, for example when
            // typed text matches no city.
            citySearchAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty_city, null));
            searchResult.setLayoutManager(layoutManager);
            searchResult.addItemDecoration(new RecyclerViewDecoration( 0, 3, 0, 0));
            searchResult.setAdapter(citySearchAdapter);

            citySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes searchMatchCityList, the filtered results, not the full
                    // city list.
                    Log.e("info", "城市选择" + searchMatchCityList.get(position).getName());
                    Intent intent = new Intent();
                    intent.putExtra("city", searchMatchCityList.get(position));
                    setResult(1, intent);
                    finish();
                }
            });
        } else {
            citySearchAdapter.setNewData(searchMatchCityList);
        }
    }

    private void getHotList() {
        MatchPresenter.getInstance().getHotCities(this, false, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("info", "获取热门城市数据：" + data);
                // An empty response leaves the hot list empty. On a parse error, entries added
                // before the failing element are kept.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            MatchCityBeans bean = GsonUtil.GsonToBean(array.getString(i), MatchCityBeans.class);
                            hotCityBeanList.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The full list is loaded only after the hot cities are in place, so the adapter
                // receives them when it is built.
                initCityListData();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                showToast("获取热门城市数据失败");

                // A failed fetch still goes on to load the full list, just without hot cities.
                initCityListData();
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which hides the results, so the first press
        // leaves the search and a second press closes the screen.
        if (searchResult.getVisibility() == View.VISIBLE) {
            //已展示出搜索界面，清空输入框即可
            searchArea.setText("");
        } else {
            //关闭页面
            finish();
        }
    }
}
