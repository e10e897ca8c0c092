/*
 * Shows the matches the user has joined as three swipeable tabs, one list fragment each for the
 * APPLYING, ONGOING and FINISHED statuses, inside one shared pull-to-refresh layout. Each fragment
 * keeps its own page index, page size, loaded flag and item list. The activity reads these for
 * whichever tab currentPagerIndex points at and fetches that status from HttpUrl.getIJoinedMatch.
 * A tab is fetched the first time it is shown, a pull-down reloads page 1, and a pull-up asks for
 * the next page only when the last page came back full. Each response is converted into
 * MatchListItemBean objects and handed to the fragment that issued the request.
 */
package com.rallenex.hc.healthycommunity_app.ui.match;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchIJoinedBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.match.adapters.AdapterMatchFragmentPage;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 描述我参与的比赛列表
 */

public class MatchIParticipatedInActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.my_match_refresh_layout)
    SmartRefreshLayout myMatchRefreshLayout;
    @BindView(R.id.match_type_titles)
    TabLayout matchTypeTitles;//tab集合
    @BindView(R.id.my_public_match_list)
    ViewPager myPublicMatchList;


    /**
     * Kept in the same order as matchListFragment, so titles.get(i) names the fragment at index i,
     * as the log lines in the refresh listeners assume.
     */
    private List<String> titles = new ArrayList<>();//标题

    /**
     * Held separately only to set each fragment's status filter; all later access goes through
     * matchListFragment.
     */
    private MatchListFragment underReviewFragment;//报名完成的
    private MatchListFragment passedMatchFragment;//进行中的
    private MatchListFragment auditFailureFragment;//已经结束的

    /**
     * Index 0, 1 and 2 hold APPLYING, ONGOING and FINISHED. Both the ViewPager position and
     * currentPagerIndex index straight into this list.
     */
    private List<MatchListFragment> matchListFragment = new ArrayList<>();


    private AdapterMatchFragmentPage adapterMatchFragmentPage;

    /**
     * Updated only in onPageSelected. It starts at 0, which is why initView loads the first
     * fragment directly.
     */
    private int currentPagerIndex = 0;//当前滑动的view下标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods against the activity's content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_match;
    }

    /**
     * Order matters here: the refresh layout is configured and the fragments created before
     * getFirstData reads matchListFragment.get(currentPagerIndex).
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        tvTitle.setText(getResources().getString(R.string.my_joined_match));
        tvRight.setText("我发布的");

        initRefresh();
        initTitleAndFragments();

        // Loads the first tab as a fresh list (isLoadMore false). isDialog is true for a tab's
        // first load and false for pull-down and pull-up.
        getFirstData(matchListFragment.get(currentPagerIndex).getMatchType(), matchListFragment.get(currentPagerIndex).getPageIndex(), matchListFragment.get(currentPagerIndex).getPageSize(), false, true);
    }


    /**
     * desc  初始化页面和适配器
     */
    private void initTitleAndFragments() {
        titles.add("已报名");
        titles.add("进行中");
        titles.add("已结束");

        //添加title到tablayout
        for (int i = 0; i < titles.size(); i++) {
            // Each tab is tagged with its index, matching the fragment positions added below.
            matchTypeTitles.addTab(matchTypeTitles.newTab().setText(titles.get(i)).setTag(i));
        }

        underReviewFragment = new MatchListFragment();
        underReviewFragment.setMatchType("APPLYING");

        passedMatchFragment = new MatchListFragment();
        passedMatchFragment.setMatchType("ONGOING");

        auditFailureFragment = new MatchListFragment();
        auditFailureFragment.setMatchType("FINISHED");

        matchListFragment.add(underReviewFragment);
        matchListFragment.add(passedMatchFragment);
        matchListFragment.add(auditFailureFragment);
        // The adapter and the page listener are created together, and only when no adapter exists
        // yet.
        if (adapterMatchFragmentPage == null) {
            adapterMatchFragmentPage = new AdapterMatchFragmentPage(getSupportFragmentManager(), matchListFragment, titles);
            myPublicMatchList.setAdapter(adapterMatchFragmentPage);
            myPublicMatchList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                /**
                 * 页面选中的时候调用
                 * @param position
                 */
                @Override
                public void onPageSelected(final int position) {
                    Log.e("info","onPageSelected fragment 下标："+position);
                    // The selected position becomes the fragment that pull-down, pull-up and any
                    // new request address.
                    currentPagerIndex = position;
                    // The footer's no-more-data state belongs to whichever tab set it, so it is
                    // cleared on every switch. Otherwise a tab that ran out would block pull-up on
                    // the next tab.
                    myMatchRefreshLayout.setNoMoreData(false);

                    // isGotData turns true only after a successful response, so a tab whose first
                    // request failed is fetched again the next time it is selected.
                    if (!matchListFragment.get(currentPagerIndex).isGotData()) {
                        //只有第一次的时候才会执行到这里去
                        getFirstData(matchListFragment.get(currentPagerIndex).getMatchType(), matchListFragment.get(currentPagerIndex).getPageIndex(), matchListFragment.get(currentPagerIndex).getPageSize(), false, true);
                    }


                }

                /**
                 * 滑动状态改变的时候调用
                 * @param state
                 */
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        //注意这里这么操作就不要去写tab的点击监听了
        matchTypeTitles.setupWithViewPager(myPublicMatchList);
    }

    /**
     * desc  初始化下拉刷新
     */
    private void initRefresh() {
       // The header drives pull-down refresh and the footer drives pull-up load-more. Both
       // listeners below act on the tab at currentPagerIndex.
       myMatchRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//初始化刷新头部

       myMatchRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        myMatchRefreshLayout.setEnableRefresh(true);

        myMatchRefreshLayout.setEnableLoadMore(true);

       myMatchRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            /**
             * 下拉刷新
             * @param refreshLayout
             */
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e("info", "当前下拉刷新的是：第" + currentPagerIndex + "个Fragment,title是：" + titles.get(currentPagerIndex));
                // Refresh restarts at page 1 and clears the no-more-data state, then requests
                // without a dialog. Because isLoadMore is false, the fragment's list is replaced
                // rather than extended.
                matchListFragment.get(currentPagerIndex).setPageIndex(1);
                myMatchRefreshLayout.setNoMoreData(false);
                getFirstData(matchListFragment.get(currentPagerIndex).getMatchType(), matchListFragment.get(currentPagerIndex).getPageIndex(), matchListFragment.get(currentPagerIndex).getPageSize(), false, false);

            }
        });
        myMatchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 上拉加载更多
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The full-page test: if the tab holds fewer items than pageIndex × pageSize, the
                // last page came back short and there is nothing more to fetch. Example with
                // pageSize 10 on page 2: 17 items is under 20, so the footer shows no more data
                // and no request goes out; 20 items moves the tab to page 3 and requests it.
                Log.e("info", "当前上拉加载的是：第" + currentPagerIndex + "个Fragment,title是：" + titles.get(currentPagerIndex));
                //这里上拉加载更多应该是每个接口加载的数据不够就相加
                if (matchListFragment.get(currentPagerIndex).matchListItemBeanList.size() < matchListFragment.get(currentPagerIndex).getPageIndex() * matchListFragment.get(currentPagerIndex).getPageSize()) {
                    //数据不够了，直接显示没有更多数据了
                   myMatchRefreshLayout.setNoMoreData(true);
                   // Ends the load-more gesture that started this callback, because no request
                   // will end it.
                   myMatchRefreshLayout.finishLoadMore();
                } else {
                    // The page index is advanced before the request. onFail rolls it back, so a
                    // failed pull-up can be retried for the same page.
                    int pageIndex = matchListFragment.get(currentPagerIndex).getPageIndex() + 1;
                    matchListFragment.get(currentPagerIndex).setPageIndex(pageIndex);
                    getFirstData(matchListFragment.get(currentPagerIndex).getMatchType(), matchListFragment.get(currentPagerIndex).getPageIndex(), matchListFragment.get(currentPagerIndex).getPageSize(), true, false);
                }

            }
        });
    }

    /**
     * 获取第一次请求数据
     *
     * @param matchType
     * @param pageIndex
     * @param pageSize
     */
    private void getFirstData(String matchType, int pageIndex, int pageSize, final boolean isLoadMore, boolean isDialog) {
        // Captures the tab at call time, so a response that arrives after the user swipes away
        // still updates the tab that asked for it, not the one now shown.
        int requestIndex = currentPagerIndex;
        // The query parameters are the page number, the page size and the fragment's status
        // filter.
        Map map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("status", matchType);

        // isDialog and the "loading" text are passed to OkGoHelp with the request. The result
        // comes back through one of the two callbacks below.
        OkGoHelp.getInstance().requestGetDataHead(this,
                HttpUrl.getIJoinedMatch,
                map,
                isDialog,
                "loading",
                new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String msg) {
                        //成功获取数据后刷新页面
                        if (!matchListFragment.get(requestIndex).isGotData()) {
                            //说明现在没有得到过数据，第一次进去一般这里都是false,第一次进去得到数据后这里就为true
                            matchListFragment.get(requestIndex).setGotData(true);
                        }
                        // Both indicators are finished whichever gesture started the request, and
                        // this also covers first loads that had neither.
                        myMatchRefreshLayout.finishLoadMore();
                        myMatchRefreshLayout.finishRefresh();

                        Log.e("info", "我参加的比赛的数据：" + msg);
                        // isLoadMore, captured from the call, decides whether the parsed items are
                        // appended to the list or replace it.
                        setDataAndRefresh(msg, requestIndex, isLoadMore);
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast("获取比赛失败，请稍后重试");
                        // Failure leaves isGotData unchanged and undoes a load-more's page
                        // increment.
                        if (isLoadMore) {
                            matchListFragment.get(requestIndex).setPageIndex(pageIndex - 1);
                        }
                        // Stops the indicators on failure too, so the layout can accept the next
                        // gesture.
                        myMatchRefreshLayout.finishLoadMore();
                        myMatchRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 设置数据并且刷新页面
     *
     * @param msg           接口返回的数据，需要展示数据的ui页面自己去处理
     * @param currentIndex
     * @param isLoadMore
     */
    private void setDataAndRefresh(String msg, int currentIndex, boolean isLoadMore) {
        // An empty body changes nothing, and the fragment keeps its current list.
        if (!TextUtils.isEmpty(msg)) {
            MatchIJoinedBean matchIJoinedBean = GsonUtil.GsonToBean(msg, MatchIJoinedBean.class);
            MatchListItemBean matchListItemBean;
            List<MatchListItemBean> matchListItemBeans = new ArrayList<>();
            // A null bean, null records or zero records yields an empty list, which is still
            // passed to the fragment below.
            if (matchIJoinedBean != null && matchIJoinedBean.getRecords() != null && matchIJoinedBean.getRecords().size() > 0) {
                List<MatchIJoinedBean.RecordsBean> recordsBeans = matchIJoinedBean.getRecords();
                for (int i = 0; i < recordsBeans.size(); i++) {
                    MatchIJoinedBean.RecordsBean recordsBean = recordsBeans.get(i);
                    // Each record's nested game is flattened into a MatchListItemBean. Title, id,
                    // cover and voted are copied first, then the participant limit, status, tags
                    // and city name go into fresh nested beans of the list-item type.
                    matchListItemBean = new MatchListItemBean();
                    matchListItemBean.setTitle(recordsBean.getGame().getTitle());
                    matchListItemBean.setId(recordsBean.getGame().getId());
                    matchListItemBean.setCover(recordsBean.getGame().getCover());
                    matchListItemBean.setVoted(recordsBean.getGame().getVoted());


                    MatchListItemBean.ParticipantLimitBean  participantLimitBean = new MatchListItemBean.ParticipantLimitBean();
                    participantLimitBean.setTotalLimit(recordsBean.getGame().getParticipantLimit().getTotalLimit());
                    participantLimitBean.setApplied(recordsBean.getGame().getParticipantLimit().getApplied());
                    matchListItemBean.setParticipantLimit(participantLimitBean);

                    MatchListItemBean.StatusBean  statusBean = new MatchListItemBean.StatusBean();
                    statusBean.setValue(recordsBean.getGame().getStatus().getValue());
                    statusBean.setKey(recordsBean.getGame().getStatus().getKey());
                    matchListItemBean.setStatus(statusBean);


                    // Tags start as an empty list, so an item with no tags gets an empty list
                    // rather than null.
                    List<MatchListItemBean.TagsBean> tagTemInfo = new ArrayList<>();

                    if (recordsBean.getGame().getTags() != null && recordsBean.getGame().getTags().size() > 0) {
                        List<MatchIJoinedBean.RecordsBean.GameBean.TagsBean> tagsBeans = recordsBean.getGame().getTags();
                        MatchListItemBean.TagsBean  tagsBean;
                        for (int j = 0; j < tagsBeans.size(); j++) {
                            tagsBean = new MatchListItemBean.TagsBean();
                            tagsBean.setKey(tagsBeans.get(j).getKey());
                            tagsBean.setValue(tagsBeans.get(j).getValue());
                            tagTemInfo.add(tagsBean);
                        }
                    }

                    matchListItemBean.setTags(tagTemInfo);

                    MatchListItemBean.LocationBean locationBean = new MatchListItemBean.LocationBean();
                    locationBean.setCityName(recordsBean.getGame().getLocation().getCityName());
                    matchListItemBean.setLocation(locationBean);
                    matchListItemBeans.add(matchListItemBean);
                }
            }
            //表示是向上拉加载更多
            if (isLoadMore) {
                // Load-more appends to the fragment's list, while the else branch, used for first
                // loads and pull-down, replaces it.
                matchListFragment.get(currentIndex).showMoreList(matchListItemBeans);
            } else {
                //表示是初始化或者向下拉刷新
                matchListFragment.get(currentIndex).refershMatchList(matchListItemBeans);
            }

        }


    }


    /**
     * The back arrow closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
       finish();
    }

    //点击我发布的
    @OnClick(R.id.tv_right)
    public void onRightViewClicked() {
        // Hands MyMatchActivity.class to AppManager.jump, with isShowRight set to false.
        AppManager.jump(MyMatchActivity.class,"isShowRight",false);
    }
}
