/*
 * Shows competitions grouped by category in tabs, one MatchListFragment per category inside a
 * ViewPager, filtered by the selected city. On start it seeds the city from ConstantAddress and
 * requests the category list. The category callback then builds one tab title and one fragment per
 * category and loads the first tab. Pull-to-refresh, load-more, tab scrolling and city changes all
 * call getMatchList, which remembers which fragment asked and passes the response to
 * setDataAndRefresh. RxBus events patch sign-up and vote counts in the current tab's list without
 * a new request.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchBriefBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchTypeTItleBean;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchFragmentPage;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DataCleanManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.city_name)
    TextView cityName;

    @BindView(R.id.match_titles)
    TabLayout matchTitles;
    @BindView(R.id.match_list)
    ViewPager matchList;

    @BindView(R.id.publish_match)
    Button publishMatch;

    @BindView(R.id.my_match)
    ImageButton myMatch;
    @BindView(R.id.city_area)
    LinearLayout cityArea;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.match_search_area)
    LinearLayout matchSearchArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;

    /**
     * mTabs, mList and allMatchTitles are filled in the same order, so index i in each names the
     * same category; refresh, paging, scrolling and bus handlers all depend on that alignment.
     */
    private List<String> mTabs = new ArrayList<>();
    private List<MatchListFragment> mList = new ArrayList<>();
    private AdapterMatchFragmentPage adapterMatchFragmentPage;
    private List<MatchTypeTItleBean> allMatchTitles = new ArrayList<>();
    /**
     * City sent with every list request (its parent id and id) and handed to each fragment;
     * replaced only when the city picker returns a different city code.
     */
    private MatchCityBeans matchCityBeans;

    /**
     * Non-empty only when the caller passed a "userId" extra; it is then forwarded to every
     * fragment and to the search screen.
     */
    private String userId;
    /**
     * Request code for the city picker, checked again in onActivityResult.
     */
    private int getCityData = 1001;
    /**
     * Tab that refresh, load-more and bus events act on; starts at the first tab and is updated
     * from onPageScrolled.
     */
    private int currentPageIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("比赛");
        matchCityBeans = new MatchCityBeans();
        matchCityBeans.setParentId(Integer.parseInt(ConstantAddress.provinceId));
        matchCityBeans.setId(Integer.parseInt(ConstantAddress.cityId));
        matchCityBeans.setName(ConstantAddress.cityName);
        cityName.setText(matchCityBeans.getName());
        initRefresh();
        getMatchTypes();
        initRxBus();
        getIntentData();
    }

    private void getIntentData() {
        userId = getIntent().getStringExtra("userId");
        // With a userId present, the publish and my-match buttons are hidden but still take up
        // their space.
        if (!TextUtils.isEmpty(userId)) {
            myMatch.setVisibility(View.INVISIBLE);
            publishMatch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * city_area and city_name share one branch that opens the picker for a result. Search always
     * receives the current city, and receives the userId only when one was given, so results keep
     * the same scope as this screen.
     */
    @OnClick({R.id.back_btn, R.id.publish_match, R.id.my_match, R.id.city_name, R.id.city_area, R.id.match_search_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.publish_match:
                AppManager.jump(PublishMatchActivity.class);
                break;
            case R.id.my_match:
                AppManager.jump(MatchIParticipatedInActivity.class);
                break;
            case R.id.city_area:
            case R.id.city_name:
                Intent city = new Intent();
                city.setClass(this, CitySelectActivity.class);
                startActivityForResult(city, getCityData);
                break;
            case R.id.match_search_area:
                if (TextUtils.isEmpty(userId)) {
                    AppManager.jump(SearchMatchActivity.class, "location", matchCityBeans);
                } else {
                    Map<String, Serializable> maps = new HashMap<>();
                    maps.put("location", matchCityBeans);
                    maps.put("userId", userId);
                    AppManager.jump(SearchMatchActivity.class, maps);
                }
                break;
        }
    }

    /**
     * Both listeners act on the fragment at currentPageIndex and return at once while mList is
     * empty, so a pull made before the categories arrive just stops its spinner.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh reloads the current tab from its first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                //下拉刷新
                mList.get(currentPageIndex).setPageIndex(1);
                getMatchList(false, allMatchTitles.get(currentPageIndex).getKey(), mList.get(currentPageIndex).getPageIndex(), false);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (mList.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                //上拉加载更多
                Log.e("info", "当前上拉加载的是：第" + currentPageIndex + "个Fragment,title是：" + mTabs.get(currentPageIndex));
                int matchListCount = mList.get(currentPageIndex).matchListItemBeanList.size();
                int pageIndex = mList.get(currentPageIndex).getPageIndex();
                // A page counts as full only when the list holds at least pageIndex * pageSize
                // items. With page size 10 and pageIndex 2, 20 items lets page 3 be requested,
                // while 17 items means the last page was short, so no-more-data is shown and no
                // request is sent.
                if (matchListCount < pageIndex * mList.get(currentPageIndex).getPageSize()) {
                    refreshlayout.setNoMoreData(true);
                    refreshlayout.finishLoadMore();
                } else {
                    // The page index is raised before the request; getMatchList and
                    // setDataAndRefresh lower it again if the request fails or returns no records.
                    pageIndex = mList.get(currentPageIndex).getPageIndex() + 1;
                    mList.get(currentPageIndex).setPageIndex(pageIndex);
                    getMatchList(false, allMatchTitles.get(currentPageIndex).getKey(), mList.get(currentPageIndex).getPageIndex(), true);
                }
            }
        });
    }

    /**
     * 获取比赛分类名称
     */
    private void getMatchTypes() {
        // Each array element is parsed into a title bean and appended. An empty array clears the
        // list, and initTitles then builds no tabs. A parse error skips initTitles, so no tabs or
        // fragments are built.
        MatchPresenter.getInstance().getMatchTypeData(this, true, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info", "获取比赛分类：" + json);
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    if (null != jsonArray && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String contentValue = jsonArray.getString(i);
                            MatchTypeTItleBean matchTypeTItleBean = GsonUtil.GsonToBean(contentValue, MatchTypeTItleBean.class);
                            allMatchTitles.add(matchTypeTItleBean);
                        }
                    } else {
                        allMatchTitles.clear();
                    }
                    initTitles();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String json) {
                super.onFail(json);
                MatchActivity.this.showToast(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int codes = jsonObject.optInt("code");
                    // A 401 code in the failure body is handled as an expired token: the RongIM
                    // session is logged out, preferences and caches are wiped, the connection flag
                    // is reset and the login screen is opened. A body that is not JSON is only
                    // printed after the toast.
                    if (codes == 401) {
                        //token过期，重新登录
                        MatchActivity.this.showToast("token过期，请重新登录");
                        if (RongIM.getInstance() != null)
                            RongIM.getInstance().logout();
                        //  清空个人数据
                        PreferencesUtils.clean();
                        DataCleanManager.clearAllCache(mContext);
                        DataCleanManager.cleanApplicationData(mContext);
                        App.rongConnectStatus = false;
                        AppManager.jumpLogin(LoginActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each category's value into mTabs and adds one tab per entry, tagged with its
     * position, before the fragments are built.
     */
    private void initTitles() {
        if (allMatchTitles.size() > 0) {
            for (int i = 0; i < allMatchTitles.size(); i++) {
                mTabs.add(allMatchTitles.get(i).getValue());
            }
        }

        for (int i = 0; i < mTabs.size(); i++) {
            matchTitles.addTab(matchTitles.newTab().setText(mTabs.get(i)).setTag(i));
        }
        initmatchs();
    }

    /**
     * Creates one fragment per category with page size 10, the current city and the optional
     * userId. The null check means the adapter and page listener are set only once. The first tab
     * is loaded here directly, because the scroll check below skips tab 0 unless its city has
     * changed.
     */
    private void initmatchs() {
        for (int i = 0; i < allMatchTitles.size(); i++) {
            MatchListFragment matchListFragment = new MatchListFragment();
            matchListFragment.setMatchType(allMatchTitles.get(i).getValue());
            if (!TextUtils.isEmpty(userId))
                matchListFragment.setUserId(userId);
            matchListFragment.setMatchCityBeans(matchCityBeans);
            matchListFragment.setPageSize(10);
            mList.add(matchListFragment);
        }

        if (adapterMatchFragmentPage == null) {
            adapterMatchFragmentPage = new AdapterMatchFragmentPage(getSupportFragmentManager(),
                    mList,
                    mTabs);
            matchList.setAdapter(adapterMatchFragmentPage);
            // Keeps up to four pages on each side of the current one alive, so fragments and their
            // loaded lists survive moderate swiping.
            matchList.setOffscreenPageLimit(4);
            matchList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled fires on every scroll frame and reports the leftmost visible
                    // page, so currentPageIndex changes during a swipe, not only once it settles.
                    currentPageIndex = position;
                    // 页面尚未加载数据，或城市已改变时重新获取列表
                    if (!mList.get(currentPageIndex).isGotData() && currentPageIndex != 0 ||
                            !TextUtils.equals(mList.get(currentPageIndex).getMatchCityBeans().getCityCode(), matchCityBeans.getCityCode())) {
                        getMatchList(true, allMatchTitles.get(currentPageIndex).getKey(), mList.get(currentPageIndex).getPageIndex(), false);
                        mList.get(currentPageIndex).setMatchCityBeans(matchCityBeans);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });
        }

        matchTitles.setupWithViewPager(matchList);
        if (!allMatchTitles.isEmpty()) {
            getMatchList(true, allMatchTitles.get(currentPageIndex).getKey(), mList.get(currentPageIndex).getPageIndex(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 根据比赛类型获取比赛列表
     *
     * @param code       比赛类型
     * @param pageIndex  页码
     * @param isLoadMore 是否为加载更多
     */
    private void getMatchList(boolean loading, String code, int pageIndex, boolean isLoadMore) {
        final int requestIndex = currentPageIndex;
        MatchPresenter.getInstance().getMatchListByType(this, loading, code, matchCityBeans.getParentId(), "" + matchCityBeans.getId(), pageIndex, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                if (!mList.get(requestIndex).isGotData()) {
                    mList.get(requestIndex).setGotData(true);
                }
                setDataAndRefresh(json, requestIndex, isLoadMore);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            @Override
            public void onFail(String json) {
                super.onFail(json);
                MatchActivity.this.showToast("获取数据失败，请稍后重试");
                if (isLoadMore) {
                    mList.get(requestIndex).setPageIndex(pageIndex - 1);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * An empty body changes nothing. Load-more appends the records, lowering the page index when
     * that page came back null or empty; a refresh replaces the whole list.
     */
    private void setDataAndRefresh(String json, int index, boolean loadMore) {
        if (!TextUtils.isEmpty(json)) {
            MatchBriefBean mMatchBriefBean = GsonUtil.GsonToBean(json, MatchBriefBean.class);
            List<MatchListItemBean> records = mMatchBriefBean.getRecords();
            if (loadMore) {//上拉加载，需显示更多
                if (mMatchBriefBean.getRecords() == null || mMatchBriefBean.getRecords().size() == 0) {
                    mList.get(index).setPageIndex((mList.get(index).getPageIndex()) - 1);
                }
                mList.get(index).showMoreList(records);
            } else {
                mList.get(index).refershMatchList(records);
            }
        }
    }

    private void initRxBus() {
        // Sign-up adds one participant, group sign-up adds the count carried in the event's type,
        // and a vote adds one vote. Each handler touches only the matching item in the current
        // tab.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msgEvent -> {
            if (msgEvent.getRequest() == RxConstantH.RX_MSG_SIGN_UP) {//报名比赛
                String mathId = msgEvent.getMsg();
                Log.e("info", "接收到了");
                refreshAfterSignMatch(mathId, 1);
            } else if (msgEvent.getRequest() == RxConstantH.RX_MSG_GROUP_SIGN_MATCH_SUCCESS) {//报名人数变化
                int num = msgEvent.getType();
                String matchId2 = msgEvent.getMsg();
                refreshAfterSignMatch(matchId2, num);
            } else if (msgEvent.getRequest() == RxConstantH.RX_MSG_MATCH_VOTE) {//点赞成功
                String matchId = msgEvent.getMsg();
                refreshVoteNumber(matchId);
            }
        }));
    }

    /**
     * 报名成功后修改报名人数此时刷新列表数据
     *
     * @param id
     */
    private void refreshAfterSignMatch(String id, int merberCount) {
        if (mList.get(currentPageIndex).matchListItemBeanList != null && mList.get(currentPageIndex).matchListItemBeanList.size() > 0) {
            List<MatchListItemBean> matchLists = new ArrayList<>();
            matchLists.addAll(mList.get(currentPageIndex).matchListItemBeanList);
            for (int i = 0; i < matchLists.size(); i++) {
                if (TextUtils.equals(matchLists.get(i).getId(), id)) {
                    long applied = matchLists.get(i).getParticipantLimit().getApplied();
                    matchLists.get(i).getParticipantLimit().setApplied(applied + merberCount);
                    mList.get(currentPageIndex).refershMatchList(matchLists);
                    return;
                }
            }
        }
    }

    /**
     * 刷新点赞人数
     *
     * @param id
     */
    private void refreshVoteNumber(String id) {
        if (mList.get(currentPageIndex).matchListItemBeanList != null && mList.get(currentPageIndex).matchListItemBeanList.size() > 0) {
            List<MatchListItemBean> matchLists = new ArrayList<>();
            matchLists.addAll(mList.get(currentPageIndex).matchListItemBeanList);
            for (int i = 0; i < matchLists.size(); i++) {
                if (TextUtils.equals(matchLists.get(i).getId(), id)) {
                    long voted = matchLists.get(i).getVoted();
                    matchLists.get(i).setVoted(voted + 1);
                    mList.get(currentPageIndex).refershMatchList(matchLists);
                    return;
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on the city picker's request code with a "city" extra. Choosing a city with
        // the same code as the current one causes no reload.
        if (requestCode == getCityData && data != null && data.getSerializableExtra("city") != null) {
            MatchCityBeans matchCityBeans2 = (MatchCityBeans) data.getSerializableExtra("city");
            if (matchCityBeans2 != null && !TextUtils.equals(matchCityBeans2.getCityCode(), matchCityBeans.getCityCode())) {
                matchCityBeans = (MatchCityBeans) data.getSerializableExtra("city");
                Log.e("info", "选择的城市：" + matchCityBeans.getName());
                cityName.setText(matchCityBeans.getName());
                // Only the current tab reloads now, from its first page. Other tabs reload
                // when scrolled to, through the city check in onPageScrolled.
                mList.get(currentPageIndex).setPageIndex(1);
                getMatchList(true, allMatchTitles.get(currentPageIndex).getKey(), mList.get(currentPageIndex).getPageIndex(), false);
                mList.get(currentPageIndex).setMatchCityBeans(matchCityBeans);
            }
        }
    }
}
