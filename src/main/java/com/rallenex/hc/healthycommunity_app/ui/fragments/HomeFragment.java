/*
 * Drives the home screen: a chain of network requests fills an image carousel, a set of tabs
 * backed by child list fragments, a scrolling memo notice line and an unread-message badge, and
 * taps on the grid of entry buttons open the matching screens. Loading runs strictly in sequence,
 * each request started from the previous one's success callback: pictures, then tab titles, which
 * build the tabs, then matches, services, memos, travel, welfare, friend status and family status.
 * A failure stops every step after it. Pull-to-refresh re-enters the chain at the match step and
 * reuses the tab fragments built earlier. An RxBus subscription reloads memos or updates unread
 * counts when events arrive, and scanning waits on the camera permission through EasyPermissions,
 * with the scan result decoded in onActivityResult.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.BannerBean;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.PageTitleBean;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.beans.services.MemoListItemBean;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.adapters.AdapterHotmessagePager;
import com.rallenex.hc.healthycommunity_app.ui.fragments.widgets.BannerImageLoader;
import com.rallenex.hc.healthycommunity_app.ui.groups.CommunityActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.GroupDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.groups.activitys.PersonalInfoActivity;
import com.rallenex.hc.healthycommunity_app.ui.healths.HealthActivity;
import com.rallenex.hc.healthycommunity_app.ui.honor.HonorActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.MatchDetailActivity;
import com.rallenex.hc.healthycommunity_app.ui.match.fragments.MatchListFragment;
import com.rallenex.hc.healthycommunity_app.ui.match.presenters.MatchPresenter;
import com.rallenex.hc.healthycommunity_app.ui.messages.MessageMainActivity;
import com.rallenex.hc.healthycommunity_app.ui.publicwelfare.PublicWelfareActivity;
import com.rallenex.hc.healthycommunity_app.ui.publicwelfare.fragments.WelfareListFragment;
import com.rallenex.hc.healthycommunity_app.ui.services.MemoListActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.ServiceActivity;
import com.rallenex.hc.healthycommunity_app.ui.services.fragments.ServiceListFragment;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.SojournActivity;
import com.rallenex.hc.healthycommunity_app.ui.sojourn.fragments.SojornMainFragment;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyActivity;
import com.rallenex.hc.healthycommunity_app.ui.studys.StudyFragment;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    //开启二维码扫码的
    public int request_scan_code = 10;
    @BindView(R.id.messages)
    ImageButton messages;
    @BindView(R.id.scan_code)
    ImageButton scanCode;
    @BindView(R.id.pic_loop)
    Banner picLoop;
    @BindView(R.id.hot_message_list)
    ViewPager hotMessageList;
    @BindView(R.id.hot_message_titles)
    TabLayout hotMessageTitles;
    @BindView(R.id.message_notice_point)
    View messageNoticePoint;
    @BindView(R.id.community_btn)
    ImageButton communityBtn;
    @BindView(R.id.service_btn)
    ImageButton serviceBtn;
    @BindView(R.id.health_btn)
    ImageButton healthBtn;
    @BindView(R.id.study_btn)
    ImageButton studyBtn;
    @BindView(R.id.match_btn)
    ImageButton matchBtn;
    @BindView(R.id.honor_btn)
    ImageButton honorBtn;
    @BindView(R.id.public_welfare_btn)
    ImageButton publicWelfareBtn;
    @BindView(R.id.sojourn_btn)
    ImageButton sojourn;
    @BindView(R.id.notice_content)
    VerticalTextview noticeContent;
    @BindView(R.id.notice_more_btn)
    TextView noticeMoreBtn;
    @BindView(R.id.notice_right_btn)
    ImageView noticeRightBtn;
    @BindView(R.id.root_view)
    CoordinatorLayout rootView;
    @BindView(R.id.hole_refresh)
    SmartRefreshLayout holeRefresh;
    @BindView(R.id.community_area)
    LinearLayout communityArea;
    @BindView(R.id.health_area)
    LinearLayout healthArea;
    @BindView(R.id.match_area)
    LinearLayout matchArea;
    @BindView(R.id.service_area)
    LinearLayout serviceArea;
    @BindView(R.id.sojourn_area)
    LinearLayout sojournArea;
    @BindView(R.id.study_area)
    LinearLayout studyArea;
    @BindView(R.id.public_welfare_area)
    LinearLayout publicWelfareArea;
    @BindView(R.id.up_area)
    AppBarLayout upArea;
    /**
     * Badge for unread messages: shown when either friendMsgNotRead or familyMsgNotRead is
     * nonzero, hidden only when both are zero.
     */
    @BindView(R.id.msgNotReadIcon)
    ImageView msgNotReadIcon;
    @BindView(R.id.honor_area)
    LinearLayout honorArea;
    /**
     * Released in onDestroyView, and only when it is non-null.
     */
    Unbinder unbinder;
    /**
     * Carousel items: initBanner appends to this list, and the click listener indexes it by the
     * position the Banner reports, so its order must match the images passed to setImages.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Tab titles handed to the pager adapter, with one entry appended per page descriptor in
     * showPageAndInitFragments.
     */
    private List<String> hotMessageTitleList = new ArrayList<>();
    /**
     * Child fragments in tab order, cleared and refilled on every tab rebuild; a page whose type
     * is not 0 to 4 gets a tab and a title but no entry here.
     */
    private List<BaseFragment> hotMessgeFragmentList = new ArrayList<>();
    /**
     * Each tab fragment is created at most once and reused on later rebuilds, and stays null when
     * the server lists no page of its type; the parse and refresh steps check for null before
     * pushing data.
     */
    private MatchListFragment matchListFragment;
    private StudyFragment studyFragment;
    private ServiceListFragment serviceListFragment;
    private SojornMainFragment sojornMainFragment;
    private WelfareListFragment welfareListFragment;
    /**
     * Memos from the latest memo response, refilled by parseData and read by the worker thread in
     * switchShowMemoListInfo.
     */
    private List<MemoListItemBean> memoListItemBeanList = new ArrayList<>();
    /**
     * 服务接口返回的页面信息
     */
    private List<PageTitleBean> pageTitleBeanList = new ArrayList<>();
    /**
     * Worker that turns memos into notice lines; it is interrupted before each re-parse and when
     * the view is destroyed.
     */
    private Thread memoThread;
    private int memoShowIndex = 0;
    /**
     * Paging values sent with the service, memo, travel and welfare requests; nothing here changes
     * them, so those requests always ask for the first page of up to 50 items.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * Both counters come from plain numeric response bodies and are reset to 0 by the matching
     * "read" bus events.
     */
    private int friendMsgNotRead = 0;//有几条好友请求
    private int familyMsgNotRead = 0;//几条家庭的消息
    /**
     * Lines shown by the vertical notice: one per memo reminder time, or the single placeholder
     * "-- --" when there are no memos.
     */
    private ArrayList<String> needNoticeMemoList = new ArrayList<>();
    /**
     * Ensures the styling and the start of auto-scroll happen once; later memo loads only swap the
     * text list.
     */
    private boolean isInitVTextView = false;//公告是否初始化

    //需要申请的权限
    private String[] perms = {Manifest.permission.CAMERA};
    //请求权限码
    private int CODE_PRIMISSIONS = 0;

    @Override
    protected int getLayout() {
        return R.layout.framgnet_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The bus subscription and the refresh listener are set up before the first request; only
        // the picture request starts the full chain, while refresh re-enters it later at the match
        // step.
        initRxBus();
        initRefeshLayout();
        getShowMainPics();//获取展示图片，之后依次获取页面和各展示信息
    }

    /**
     * Every feature has both an area and a button bound here, so the cases fall through in pairs
     * to one target; ids missing from this annotation never reach the switch.
     */
    @OnClick({R.id.community_area, R.id.community_btn, R.id.health_area, R.id.health_btn, R.id.service_area, R.id.service_btn, R.id.match_area,
            R.id.match_btn, R.id.study_area, R.id.study_btn, R.id.sojourn_area, R.id.sojourn_btn, R.id.public_welfare_area, R.id.public_welfare_btn,
            R.id.honor_area, R.id.honor_btn, R.id.messages, R.id.scan_code, R.id.notice_more_btn, R.id.notice_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.community_area:
            case R.id.community_btn:
                AppManager.jump(CommunityActivity.class);
                break;

            case R.id.health_area:
            case R.id.health_btn:
                AppManager.jump(HealthActivity.class);
                break;

            case R.id.match_area:
            case R.id.match_btn:
                AppManager.jump(MatchActivity.class);
                break;

            case R.id.service_area:
            case R.id.service_btn:
                AppManager.jump(ServiceActivity.class);
                break;

            case R.id.sojourn_area:
            case R.id.sojourn_btn:
                AppManager.jump(SojournActivity.class);
                break;

            case R.id.study_area:
            case R.id.study_btn:
                AppManager.jump(StudyActivity.class);
                break;

            case R.id.public_welfare_btn:
            case R.id.public_welfare_area:
                AppManager.jump(PublicWelfareActivity.class);
                break;

            case R.id.honor_btn:
            case R.id.honor_area:
                AppManager.jump(HonorActivity.class);
                break;

            // Unlike the other entries, messages builds an explicit Intent from the host activity
            // and hands that to AppManager.
            case R.id.messages:
                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageMainActivity.class);
                AppManager.jump(intent);
                break;
            case R.id.scan_code:
                // With the camera permission held, the scan starts at once under request_scan_code
                // so onActivityResult can recognise its result; otherwise permission is requested,
                // and onPermissionsGranted later starts the same scan.
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    AppManager.startScan(getActivity(), request_scan_code);
                } else {
                    // Do not have permissions, request them now
                    EasyPermissions.requestPermissions(this, "此app需要获取相机等相关权限,否则会影响用户使用",
                            CODE_PRIMISSIONS, perms);
                }
                break;
            case R.id.notice_more_btn:
            case R.id.notice_right_btn:
                AppManager.jump(MemoListActivity.class);
                break;
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefeshLayout() {
        // Load-more is disabled, leaving only pull-down, which calls getCurrentShowInfos(false,
        // true): no loading dialog, and the picture and tab requests are skipped, so the banner
        // and tabs stay as first loaded.
        holeRefresh.setEnableLoadMore(false);
        holeRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        holeRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        holeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getCurrentShowInfos(false,true);
            }
        });
    }

    /**
     * 初始化banner,需要根据接口接收到的信息来填充banner的信息
     */
    private void initBanner(String jsonString) {
        // A null or empty parse result falls back to one fixed slide with an empty link, so the
        // carousel always has at least one item; the list is appended to, and in this class it is
        // filled only from the picture request's success.
        List<BannerBean> list = GsonUtil.getDataList(jsonString, BannerBean.class);
        if (list != null && list.size() > 0) {
            bannerList.addAll(list);
        } else {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setPicUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1602349382265&di=58ed2578ba3c6a60b7c2fe5ec6d7ee57&imgtype=0&src=http%3A%2F%2Fimg1.gtimg.com%2Fcul%2Fpics%2Fhv1%2F128%2F97%2F1898%2F123442313.jpg");
            bannerBean.setContentUrl("");
            bannerList.add(bannerBean);
        }
        //图片加载器
        picLoop.setImageLoader(new BannerImageLoader());
        //为banner设置图片集合
        picLoop.setImages(bannerList);
        // 设置轮播动画类型
        picLoop.setBannerAnimation(Transformer.Default);
        // 是否自动播放,默认自动
        picLoop.isAutoPlay(true);
        // 设置轮播时间
        picLoop.setDelayTime(2500);
        // 设置指示器所在的位置
        picLoop.setIndicatorGravity(BannerConfig.CENTER);
        //为banner设置监听
        picLoop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // An empty content link, which the fallback slide always has, is replaced with a
                // fixed default address; the link is then opened through ACTION_VIEW in whatever
                // app handles it.
                String link = bannerList.get(position).getContentUrl();
                if (TextUtils.isEmpty(link)) {
                    link = "https://www.baidu.com";
                }
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //banner 开始工作
        picLoop.start();
    }

    /**
     * 根据从接口获取到的信息去显示tab页面
     */
    private void showPageAndInitFragments() {
        // Tabs, pager views and fragments are cleared before the rebuild so that repeated calls do
        // not duplicate tabs or fragments.
        hotMessageTitles.removeAllTabs();
        hotMessageList.removeAllViews();
        hotMessgeFragmentList.clear();
        for (int i = 0; i < pageTitleBeanList.size(); i++) {
            // The tag records each tab's index in pageTitleBeanList.
            hotMessageTitles.addTab(hotMessageTitles.newTab().setText(pageTitleBeanList.get(i).getName()).setTag(i));
            hotMessageTitleList.add(pageTitleBeanList.get(i).getName());
            // Page type picks the fragment: 0 is matches, 1 study, 2 services, 3 sojourn, 4
            // welfare; any other type adds no fragment.
            if (pageTitleBeanList.get(i).getType() == 0) {
                if (matchListFragment == null) {
                    matchListFragment = new MatchListFragment();
                }
                hotMessgeFragmentList.add(matchListFragment);
            } else if (pageTitleBeanList.get(i).getType() == 1) {
                if (studyFragment == null) {
                    studyFragment = StudyFragment.getInstance(true);
                }
                hotMessgeFragmentList.add(studyFragment);
            } else if (pageTitleBeanList.get(i).getType() == 2) {
                if (serviceListFragment == null) {
                    serviceListFragment = new ServiceListFragment();
                }
                hotMessgeFragmentList.add(serviceListFragment);
            } else if (pageTitleBeanList.get(i).getType() == 3) {
                if(sojornMainFragment == null){
                    sojornMainFragment = new SojornMainFragment();
                }
                hotMessgeFragmentList.add(sojornMainFragment);
            }else if(pageTitleBeanList.get(i).getType() ==4){
                //公益
                if(welfareListFragment == null){
                    welfareListFragment = new WelfareListFragment();
                }
                hotMessgeFragmentList.add(welfareListFragment);
            }
        }
        // The pager is bound before any data is fetched; the chain started next pushes its results
        // into the fragment instances created in the loop above.
        initViewPager();
        //根据定位信息获取后台数据
        getCurrentShowInfos(true,false);
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The adapter is built on the host's fragment manager from the current fragment and title
        // lists.
        AdapterHotmessagePager adapterHotmessagePager = new AdapterHotmessagePager(getFragmentManager(), hotMessgeFragmentList, hotMessageTitleList);
        hotMessageList.setAdapter(adapterHotmessagePager);
        // setupWithViewPager after setAdapter makes the TabLayout rebuild its tabs from the
        // adapter's page titles, replacing the ones added by hand in showPageAndInitFragments.
        hotMessageTitles.setupWithViewPager(hotMessageList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 扫描二维码/条码回传
        if (requestCode == request_scan_code && data != null) {
            // Only results carrying request_scan_code and non-null data reach this point; a
            // missing extras bundle ends handling quietly.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 means a decoded code and 2 a failed decode; any other value is
            // ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Log.e("info", "二维码扫描到的内容：" + result);
                JSONObject tempJsonObject = null;
                try {
                    // The scanned text must be JSON: a "gameId" key opens match details, otherwise
                    // zmy_type 1 opens a person and 2 opens a group, both reading their id from
                    // "data", and any other type does nothing.
                    tempJsonObject = new JSONObject(result);
                    if (tempJsonObject.has("gameId")) {
                        //需要跳转赛事
                        AppManager.jump(MatchDetailActivity.class, "MatchId", tempJsonObject.getString("gameId"));
                    } else {
                        //根据zmy_type判断
                        int type = tempJsonObject.getInt("zmy_type");
                        switch (type) {
                            case 1:
                                //它人
                                AppManager.jump(PersonalInfoActivity.class, "mtargetId", tempJsonObject.getString("data"));
                                break;
                            case 2:
                                //群聊
                                AppManager.jump(GroupDetailActivity.class, "mtargetId", tempJsonObject.getString("data"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // Text that is not JSON, or lacks zmy_type, lands here; for example, scanning
                    // plain "hello" just shows a toast reading 解析结果:hello.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "解析结果:" + result, Toast.LENGTH_LONG).show();
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取赛事
     */
    private void getCurrentShowInfos(boolean isShowing,boolean isRefresh) {
        // First step of the refresh chain: it asks for the "HOTTEST" matches in
        // ConstantAddress.cityId, turned into a string by concatenation, and passes isShowing on
        // to the service step; isRefresh is not read in this body.
        MatchPresenter.getInstance().getMatchListByType(this, isShowing,"HOTTEST", 0, "" + ConstantAddress.cityId, 1, new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info", "主页比赛数据：" + json);
                parseMatch(json);
                getCurrentService(isShowing);
                // The pull-down spinner ends as soon as matches arrive, while the later requests
                // keep running.
                holeRefresh.finishRefresh();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showToast("获取数据失败，请稍后重试");
                // On failure the chain stops here, so services, memos and the rest are not
                // reloaded.
                holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 解析赛事
     *
     * @param json
     */
    private void parseMatch(String json) {
        // Without a match tab nothing is parsed; a missing "records" key only resets the list's
        // refresh and load-more state, and otherwise every array element is converted by Gson and
        // the whole list replaces the tab's content.
        try {
            if(matchListFragment == null){
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject == null || !jsonObject.has("records")){
                matchListFragment.setRefreshAndLoadMore(false, false);
                return;
            }
            String records = jsonObject.getString("records");
            // A "records" value that is not a JSON array throws here, so the exception is logged
            // and the match tab keeps its previous items.
            JSONArray jsonArray = new JSONArray(records);
            List<MatchListItemBean> matchList = new ArrayList<>();
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MatchListItemBean matchListItemBean = GsonUtil.GsonToBean(jsonArray.getString(i), MatchListItemBean.class);
                    matchList.add(matchListItemBean);
                }
            }
            // An empty array still replaces the tab's content, with an empty list.
            matchListFragment.refershMatchList(matchList);
            matchListFragment.setRefreshAndLoadMore(false, false);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取服务
     */
    private void getCurrentService(boolean isShowing) {
        // The service list is filtered by the current city id and a fixed typeId of 1.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("locationId", ConstantAddress.cityId);//返回城市id
        params.put("typeId", 1);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getServiceList, params,isShowing, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","获取到家政服务列表："+json);
                // Services are parsed first, then the memo step follows with the same isShowing
                // flag.
                parseServiceInfo(json);
                getMemoListData(isShowing);
                holeRefresh.finishRefresh();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showToast(error);
                holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 解析服务接口的信息
     *
     * @param json
     */
    private void parseServiceInfo(String json) {
        // Unlike parseMatch, a response without "records" leaves the service tab untouched rather
        // than resetting it.
        try {
            if(serviceListFragment == null){
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null && jsonObject.has("records")) {
                List<ServiceListItemBean> serviceListItemBeanList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(jsonObject.getString("records"));
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ServiceListItemBean serviceListItemBean = GsonUtil.GsonToBean(jsonArray.getString(i), ServiceListItemBean.class);
                        serviceListItemBeanList.add(serviceListItemBean);
                    }
                }
                // The parsed list goes to the service tab with false as the second argument.
                serviceListFragment.setData(serviceListItemBeanList, false);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

    }
    /**
     * 获取备忘录列表数据
     */
    private void getMemoListData(boolean isShowing) {
        memoShowIndex = 0;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The memo step does not stop the refresh spinner; after success the chain continues to
        // travel data without a dialog whatever the caller passed, and a failure ends the chain
        // after a toast.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getMemoList, params,isShowing, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","获取备忘录的数据返回："+json);
                parseData(json);
                getSojorMainInfo(false);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showToast(error);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param json
     */
    private void parseData(String json) {
        // The memo list is emptied and the previous worker is interrupted before refilling; a
        // missing or empty "records" leaves the list empty, which the worker turns into the
        // placeholder line.
        try {
            memoListItemBeanList.clear();
            if (memoThread != null) {
                memoThread.interrupt();
            }
            JSONObject jsonObject = new JSONObject(json);
            if(!TextUtils.isEmpty(jsonObject.optString("records"))){
                String childStr = jsonObject.optString("records");
                JSONArray jsonArray = new JSONArray(childStr);
                if(jsonArray != null && jsonArray.length()>0){
                    for(int i=0;i<jsonArray.length();i++){
                        MemoListItemBean memoListItemBean = GsonUtil.GsonToBean(jsonArray.getString(i),MemoListItemBean.class);
                        memoListItemBeanList.add(memoListItemBean);
                    }
                }
            }
            // Called even when no memos were parsed, so the notice always receives a fresh list.
            switchShowMemoListInfo();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Builds the notice lines off the main thread and posts the result to the UI thread;
     * needNoticeMemoList is cleared first, on the calling thread.
     */
    private void switchShowMemoListInfo() {
        needNoticeMemoList.clear();
        memoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if(memoListItemBeanList != null && memoListItemBeanList.size()>0){
                    for(int i=0;i<memoListItemBeanList.size();i++){
                        MemoListItemBean tempItem = memoListItemBeanList.get(i);
                        String tempContent = tempItem.getContent();
                        // Each comma-separated reminder time produces its own line of content cut
                        // to 12 characters plus "..." and the time; for example, content "Take
                        // blood pressure pills" with times "08:00,20:00" gives "Take blood p...
                        // 08:00" and "Take blood p... 20:00".
                        String[] strs = tempItem.getNotifyAt().split(",");
                        // Splitting an empty notifyAt still gives one empty element, so such a
                        // memo yields one line with no time after the space.
                        if(strs.length > 0 ){
                            for(int j=0;j<strs.length;j++){
                                String tempTime = strs[j];
                                if(tempContent.length()>12){
                                    tempContent = tempContent.substring(0,12)+"...";
                                }
                                needNoticeMemoList.add(tempContent+" "+tempTime);
                            }
                        }
                    }
                }else{
                    needNoticeMemoList.add("-- --");
                }
                // The UI update is posted only while the fragment is attached to an activity, and
                // it is skipped when the notice view is no longer bound.
                if(getActivity()!=null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新界面
                        if(noticeContent != null){
                            noticeContent.setTextList(needNoticeMemoList);
                            if(isInitVTextView == false){
                                isInitVTextView = true;
                                // The first update applies text styling with the arguments 14, 5
                                // and black and starts the scroll; later updates only replace the
                                // list while scrolling continues.
                                noticeContent.setText(14, 5, Color.BLACK);
                                noticeContent.setTextStillTime(3000);//停留时间
                                noticeContent.setAnimTime(500);//执行时间
                                noticeContent.startAutoScroll();
                            }
                        }
                    }
                });
            }
        });
        memoThread.start();
    }

    /**
     * 获取完整的图片路径
     */
    private void getShowMainPics() {
        // Entry point of the whole load, run without a loading dialog; success builds the banner
        // and then asks for tab titles, while failure shows a toast, and pull-to-refresh never
        // retries this or the tab request.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getMainPics, false,getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","主页图片路径："+json);
                initBanner(json);
                getShowPageTitles();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showToast("获取数据失败，请检查网络之后重试");
                if(holeRefresh != null)
                holeRefresh.finishRefresh();
            }
        });
    }


    /**
     * 获取完整的页面展示
     * 在页面根据条目新增页面即可
     */
    private void getShowPageTitles() {
        // Expects a JSON array of page descriptors and rebuilds the tabs even when it is empty; a
        // response that is not an array throws, so no tabs are built and no data requests follow.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.getMainShowPage, false,getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","主页page:"+json);
                pageTitleBeanList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(json);
                    if(jsonArray != null && jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            PageTitleBean tempBean = GsonUtil.GsonToBean(jsonArray.getString(i),PageTitleBean.class);
                            pageTitleBeanList.add(tempBean);
                        }
                    }
                    showPageAndInitFragments();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if(holeRefresh != null)
                    holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 获取游记相关操作
     */
    private void getSojorMainInfo(boolean isShowing){
        // Travel data uses the city name rather than the id, a separate URL holder and an empty
        // loading text; the raw JSON is handed to the sojourn tab, and the welfare step follows.
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        params.put("city", ConstantAddress.cityName);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getTravelList, params,isShowing, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                if(sojornMainFragment != null){
                    sojornMainFragment.refreshData(json);
                }
                getWelfareData(false);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if(holeRefresh != null)
                    holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 获取公益数据
     */
    private void getWelfareData(boolean isShowing){
        // Welfare data is filtered by city id and handed to the welfare tab as raw JSON, followed
        // by the friend-status step.
        Map<String,Object> params = new HashMap<>();
        params.put("locationId",ConstantAddress.cityId);
        params.put("pageIndex",pageIndex);
        params.put("pageSize",pageSize);
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getWelfareList, params,isShowing, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                if (welfareListFragment != null) {
                    welfareListFragment.refreshWelfareData(json);
                }
                getFriendMsgStatus(false);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                showToast("获取公益数据失败");
                if(holeRefresh != null)
                    holeRefresh.finishRefresh();
            }
        });
    }
    //初始化rxbus
    private void initRxBus() {
        // Events are observed on the main thread because every branch touches views; the
        // subscription is registered through addRxDestroy.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    if (msgEvent.getRequest() == RxConstantH.RX_MSG_ADD_MEMO_SUCCESS
                            || msgEvent.getRequest() == RxConstantH.RX_MSG_DELETE_MEMO_SUCCESS) {
                        Log.e("info", "接收到操作备忘录的回调" + msgEvent.getMsg());
                        // Scrolling stops before the reload, and the reload also re-runs travel,
                        // welfare and both message-status steps, since they follow the memo step
                        // in the chain.
                        noticeContent.stopAutoScroll();
                        getMemoListData(false);
                    } else if (msgEvent.getRequest() == RxConstantH.RX_MSG_FRIEND_MSG_READED) {
                        // Marking a category read zeroes only its own counter, so the badge stays
                        // visible while the other count is nonzero.
                        friendMsgNotRead = 0;
                        chardgeNoticeMsg();
                    } else if (msgEvent.getRequest() == RxConstantH.RX_MSG_FAMILY_MSG_READED) {
                        familyMsgNotRead = 0;
                        chardgeNoticeMsg();
                    } else if (msgEvent.getRequest() == RxConstantH.Rx_MSG_RECEIVE_NOTIFY_MSG) {
                        //重新获取消息通知
                        getFriendMsgStatus(false);
                    }
                }));
    }

    private void chardgeNoticeMsg() {
        // For example, friend 0 and family 2 keeps the badge visible, and only 0 and 0 hides it.
        if (friendMsgNotRead == 0 && familyMsgNotRead == 0) {
            msgNotReadIcon.setVisibility(View.GONE);
        } else {
            msgNotReadIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取好友消息
     */
    private void getFriendMsgStatus(boolean isShowing) {
        // The body is a number in text form parsed through Double, so "3.0" and "3" both give 3;
        // an empty body counts as 0, and a body that is not a number throws inside this callback.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getFriendMsgState,isShowing, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","好友消息状态："+json);
                if(!TextUtils.isEmpty(json))
                    friendMsgNotRead = (int)Double.parseDouble(json);
                else
                    friendMsgNotRead = 0;
                // The badge is refreshed only after the family count arrives, so both counts are
                // current when it is recomputed.
                getFamilyMsgStatus(false);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if(holeRefresh != null)
                    holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * 获取家庭成员的消息
     */
    private void getFamilyMsgStatus(boolean isShowing) {
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrl.getFamilyMsgState, isShowing,getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.e("info","家庭消息状态："+json);
                if(!TextUtils.isEmpty(json))
                    familyMsgNotRead = (int)Double.parseDouble(json);
                else
                    familyMsgNotRead = 0;
                // Same rule as chardgeNoticeMsg; this is the last step of the request chain.
                if (friendMsgNotRead == 0 && familyMsgNotRead == 0) {
                    msgNotReadIcon.setVisibility(View.GONE);
                } else {
                    msgNotReadIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                if(holeRefresh != null)
                    holeRefresh.finishRefresh();
            }
        });
    }

    /**
     * Scrolling resumes only when notice lines exist, which means the memo worker has run at least
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (noticeContent != null) {
            if (needNoticeMemoList.size() > 0) {
                noticeContent.startAutoScroll();
            }
        }
    }

    /**
     * Mirrors onResume, so the notice never scrolls while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (noticeContent != null) {
            if (needNoticeMemoList.size() > 0) {
                noticeContent.stopAutoScroll();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Memo data and the worker are dropped along with the view; the posted UI update skips its
        // work when noticeContent is null.
        if (memoThread != null) {
            memoListItemBeanList.clear();
            memoThread.interrupt();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The camera request is the only permission request here, so requestCode is not checked
        // before the scan starts.
        AppManager.startScan(getActivity(), request_scan_code);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial no scan starts; the dialog offers the system settings screen where the
        // permission can be granted by hand.
        new AppSettingsDialog.Builder(this)
                .setTitle("提示")
                .setRationale("此app需要获取相机等相关权限,否则会影响用户使用")
                .setPositiveButton("确定")
                .setNegativeButton("取消")
                .build()
                .show();
    }
}
