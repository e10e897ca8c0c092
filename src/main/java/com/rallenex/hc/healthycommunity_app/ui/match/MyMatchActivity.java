/*
 * Lists matches fetched from the getMatchPublicBySelf endpoint in three tabs, one for each status
 * filter. Each tab is a MatchListFragment that keeps its own page index, page size, loaded rows
 * and got-data flag. A single shared SmartRefreshLayout runs pull-to-refresh and load-more for
 * whichever tab currentPagerIndex points at. Page selection, refresh, load-more and the re-publish
 * bus event all funnel into getFirstData, which posts one page request and hands the response to
 * setDataAndRefresh to replace or extend that tab's list. initView must build the fragments before
 * the first request, since every path indexes matchListFragment by tab position.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchBriefBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchFragmentPage;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMatchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.match_type_titles)
    TabLayout matchTypeTitles;
    @BindView(R.id.my_public_match_list)
    ViewPager myPublicMatchList;
    @BindView(R.id.my_match_refresh_layout)
    SmartRefreshLayout myMatchRefreshLayout;

    /**
     * titles, matchListFragment and the pager positions share one index, so positions 0, 1 and 2
     * name the same tab in all three.
     */
    private List<String> titles = new ArrayList<>();
    private AdapterMatchFragmentPage adapterMatchFragmentPage;
    private List<MatchListFragment> matchListFragment = new ArrayList<>();
    private MatchListFragment underReviewFragment;
    private MatchListFragment passedMatchFragment;
    private MatchListFragment auditFailureFragment;
    // 切换的Fragment当前位置，0,1,2
    private int currentPagerIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("我的比赛");
        tvRight.setText("我参与的");

        getIntentData();

        initRefresh();

        // Must run before the first getFirstData call below, which reads the first fragment's
        // status and paging values from matchListFragment.
        initTitleAndFragments();

        initRxBus();

        // 获取第一个界面的比赛
        getFirstData(matchListFragment.get(currentPagerIndex).getMatchType()
                , matchListFragment.get(currentPagerIndex).getPageIndex()
                , matchListFragment.get(currentPagerIndex).getPageSize(), false, true);
    }

    /**
     * With no extra in the intent, the default true keeps the right-hand link visible; only an
     * explicit false hides it.
     */
    private void getIntentData() {
        // 隐藏 我参与的
        if (!getIntent().getBooleanExtra("isShowRight", true)) {
            // INVISIBLE rather than GONE keeps the view's space in the header layout.
            tvRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the three status tabs and their fragments in matching order, then attaches the
     * fragments to the ViewPager through AdapterMatchFragmentPage. The status string set on each
     * fragment is what getFirstData later sends as the request's status field.
     */
    private void initTitleAndFragments() {
        titles.add("待审核");
        titles.add("已通过");
        titles.add("审核失败");

        for (int i = 0; i < titles.size(); i++) {
            matchTypeTitles.addTab(matchTypeTitles.newTab().setText(titles.get(i)).setTag(i));
        }

        underReviewFragment = new MatchListFragment();
        underReviewFragment.setMatchType("APPROVING");

        passedMatchFragment = new MatchListFragment();
        passedMatchFragment.setMatchType("APPROVED");

        auditFailureFragment = new MatchListFragment();
        auditFailureFragment.setMatchType("REJECTED");

        matchListFragment.add(underReviewFragment);
        matchListFragment.add(passedMatchFragment);
        matchListFragment.add(auditFailureFragment);

        if (adapterMatchFragmentPage == null) {
            adapterMatchFragmentPage = new AdapterMatchFragmentPage(getSupportFragmentManager(), matchListFragment, titles);
            myPublicMatchList.setAdapter(adapterMatchFragmentPage);
            myPublicMatchList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    Log.e("info", "onPageSelected fragment 下标：" + i);
                    currentPagerIndex = i;
                    // The footer is shared by all tabs, so a no-more-data state left by one tab is
                    // cleared before another tab is shown.
                    myMatchRefreshLayout.setNoMoreData(false);
                    // Only a tab without a successful load fetches on selection. The got-data flag
                    // is set in onSuccess, so a tab whose first request failed tries again the
                    // next time it is selected.
                    if (!matchListFragment.get(currentPagerIndex).isGotData()) {
                        getFirstData(matchListFragment.get(currentPagerIndex).getMatchType()
                                , matchListFragment.get(currentPagerIndex).getPageIndex()
                                , matchListFragment.get(currentPagerIndex).getPageSize(), false, true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        matchTypeTitles.setupWithViewPager(myPublicMatchList);
    }

    private void initRefresh() {
        // 下拉刷新相关
        myMatchRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        myMatchRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        myMatchRefreshLayout.setEnableRefresh(true);
        myMatchRefreshLayout.setEnableLoadMore(true);

        myMatchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("info", "当前下拉刷新的是：第" + currentPagerIndex + "个Fragment,title是：" + titles.get(currentPagerIndex));
                // Reloads the current tab from its first page and replaces its list, without the
                // loading dialog.
                matchListFragment.get(currentPagerIndex).setPageIndex(1);
                // Refreshing starts paging over, so the no-more-data footer left by earlier
                // load-mores is cleared.
                myMatchRefreshLayout.setNoMoreData(false);
                getFirstData(matchListFragment.get(currentPagerIndex).getMatchType()
                        , matchListFragment.get(currentPagerIndex).getPageIndex()
                        , matchListFragment.get(currentPagerIndex).getPageSize(), false, false);
            }
        });

        myMatchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e("info", "当前上拉加载的是：第" + currentPagerIndex + "个Fragment,title是：" + titles.get(currentPagerIndex));
                // Infers the end of data from the row count, since a full last page means more
                // rows may exist. For example, with a page size of 10 on page 2, 17 rows is less
                // than 20, so the footer shows no more data, while 20 rows requests page 3.
                // finishLoadMore is still called so the footer stops loading.
                if (matchListFragment.get(currentPagerIndex).matchListItemBeanList.size() < matchListFragment.get(currentPagerIndex).getPageIndex() * matchListFragment.get(currentPagerIndex).getPageSize()) {
                    myMatchRefreshLayout.setNoMoreData(true);
                    myMatchRefreshLayout.finishLoadMore();
                } else {
                    // The page index is advanced before the request goes out; onFail steps it back
                    // if the request fails.
                    int pageIndex = matchListFragment.get(currentPagerIndex).getPageIndex() + 1;
                    matchListFragment.get(currentPagerIndex).setPageIndex(pageIndex);
                    getFirstData(matchListFragment.get(currentPagerIndex).getMatchType()
                            , matchListFragment.get(currentPagerIndex).getPageIndex()
                            , matchListFragment.get(currentPagerIndex).getPageSize(), true, false);
                }
            }
        });
    }

    /**
     * Posts one page request for the given status and applies the response to the tab that was
     * current when the call was made. isLoadMore chooses between appending and replacing, and
     * decides whether a failure rolls back the page index. isShowLoad goes to the request helper
     * with the loading text and is true only for a tab's first fetch.
     */
    private void getFirstData(String matchType, int pageIndex, int pageSize, boolean isLoadMore, boolean isShowLoad) {
        // Captured now because the user may swipe to another tab before the response arrives;
        // reading currentPagerIndex in the callback would put the rows in the wrong tab.
        int requestIndex = currentPagerIndex;
        Map<String, Object> requestBodyDataMap = new HashMap<>();
        requestBodyDataMap.put("pageIndex", pageIndex);
        requestBodyDataMap.put("pageSize", pageSize);
        requestBodyDataMap.put("status", matchType);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.getMatchPublicBySelf, requestBodyDataMap, isShowLoad, "loading", new NetWorkCallBack() {
            @Override
            public void onSuccess(String success) {
                // Marks the tab as loaded even when the response body is empty, so selecting it
                // again does not refetch.
                if (!matchListFragment.get(requestIndex).isGotData()) {
                    matchListFragment.get(requestIndex).setGotData(true);
                }
                // Both finish calls run on every response, because the callback does not track
                // whether a refresh or a load-more started it.
                myMatchRefreshLayout.finishLoadMore();
                myMatchRefreshLayout.finishRefresh();
                Log.e("info", "我发布的比赛的数据：" + success);
                setDataAndRefresh(success, requestIndex, isLoadMore);
            }

            @Override
            public void onFail(String fail) {
                showToast("获取比赛失败，请稍后重试");
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMore. For example, a failed request for
                    // page 3 leaves the index at 2, so the next pull asks for page 3 again. A
                    // failed refresh keeps the index at 1.
                    matchListFragment.get(requestIndex).setPageIndex(pageIndex - 1);
                }
                myMatchRefreshLayout.finishLoadMore();
                myMatchRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name and holds the tab index captured at request
     * time. An empty response string changes nothing; otherwise the JSON is parsed into
     * MatchBriefBean and its records are passed to that tab's fragment.
     */
    private void setDataAndRefresh(String jsonStr, int currentPagerIndex, boolean isLoadMore) {
        if (!TextUtils.isEmpty(jsonStr)) {
            MatchBriefBean matchBriefBean = GsonUtil.GsonToBean(jsonStr, MatchBriefBean.class);
            List<MatchListItemBean> matchListItemBeanList = matchBriefBean.getRecords();
            // 加载更多时追加数据，否则刷新列表
            if (isLoadMore) {
                matchListFragment.get(currentPagerIndex).showMoreList(matchListItemBeanList);
            } else {
                matchListFragment.get(currentPagerIndex).refershMatchList(matchListItemBeanList);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_right:
                // Opens MatchIParticipatedInActivity; this link is invisible when the launching
                // intent sets isShowRight to false.
                AppManager.jump(MatchIParticipatedInActivity.class);
                break;
            default:
        }
    }

    /**
     * Subscribes to MsgEvent on the main thread. On the re-publish request code it reloads the
     * current tab from page 1 without the loading dialog, and it ignores any other request code.
     * The subscription is handed to addRxDestroy.
     */
    private void initRxBus() {
        // 接收重新发布比赛的消息
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    if (msgEvent.getRequest() == RxConstantH.Rx_MSG_MATCH_RECHANGE_SUCCESS) {
                        Log.e("info", "接收到重新发布比赛的消息");
                        // Only the tab currently shown is reloaded; the other tabs keep their
                        // loaded rows until they are refreshed.
                        matchListFragment.get(currentPagerIndex).setPageIndex(1);
                        getFirstData(matchListFragment.get(currentPagerIndex).getMatchType()
                                , matchListFragment.get(currentPagerIndex).getPageIndex()
                                , matchListFragment.get(currentPagerIndex).getPageSize(), false, false);
                    }
                }));
    }
}
