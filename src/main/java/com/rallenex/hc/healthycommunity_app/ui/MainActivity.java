/*
 * Hosts the app's main screen: a two-page ViewPager (home and mine) switched by radio buttons,
 * plus two more buttons that open the community screen or the WeChat mini program instead of a
 * page. At start, initView builds the pages and connects to the Rong IM server, first fetching and
 * storing a token if none is saved. It also sets the JPush alias, subscribes to bus events and
 * fetches city details. Later bus events drive the rest: a location fix refetches the city, a memo
 * push shows a dialog, and a WeChat authorization code starts the phone-to-WeChat binding request.
 * NOW_ITEM tracks the visible page and is shared by all the tab click handlers.
 */
package com.rallenex.hc.healthycommunity_app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.groups.RongTokenBean;
import com.rallenex.hc.healthycommunity_app.beans.match.CityDetailBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.map.ConstantAddress;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.fragments.HomeFragment;
import com.rallenex.hc.healthycommunity_app.ui.fragments.MineFragment;
import com.rallenex.hc.healthycommunity_app.ui.groups.CommunityActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DateUtils;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.jpush.JPushAliasSetUtil;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;
import com.rallenex.hc.healthycommunity_app.widgets.MyViewPager;
import com.rallenex.hc.healthycommunity_app.widgets.dialogs.MemoNoticeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    MyViewPager viewpager;                          //ViewPager
    @BindView(R.id.rg_group)
    RadioGroup rg_group;                            //RadioGroup切换
    @BindView(R.id.rb_home)
    RadioButton rb_home;                            //首页   
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;                            //我的
    @BindView(R.id.rb_groups)
    RadioButton rbGroups;
    @BindView(R.id.rb_steps)
    RadioButton rbSteps;

    /**
     * Backs the adapter: index 0 is the home page and index 1 the mine page, matching the
     * positions that switchPage receives.
     */
    private List<BaseFragment> listFragment;//Fragment集合
    //adapter
    private MainTabViewPagerAdapter mAdapter;

    /**
     * Kept as a field because onActivityResult forwards scan results to it; it is created once and
     * reused if initViewpager runs again.
     */
    private HomeFragment homeFragment;                   //首页
    private MemoNoticeDialog memoNoticeDialog;           //备忘录弹窗

    /**
     * Index of the visible page; it starts at -1 so that the first switchPage(0) is not treated as
     * a repeat and skipped.
     */
    private int NOW_ITEM = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViewpager();
        // The click listeners are attached inside initViewpager, so this click only works after
        // it; it runs switchPage(0) to show the home page with its status bar colour.
        rb_home.performClick();
        initRong();
        setJPushAlias();
        initRxBus();        //初始化RxBus消息处理
        //获取城市详情 拿到 城市 ID
        if (!TextUtils.isEmpty(ConstantAddress.cityCode)) {
            // cityCode must be a decimal integer string, for example "123" becomes 123, or
            // parseInt throws NumberFormatException.
            getCityDetail(Integer.parseInt(ConstantAddress.cityCode));
        }
        checkNeedShowNotice();
    }
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    /*------------------------------------------融云-------------------------------------------------------*/
    private void initRong() {
        // With no saved token a new one is requested and the connection follows from its callback;
        // with a saved token the connection is skipped when App.rongConnectStatus already reports
        // a live connection.
        if (TextUtils.isEmpty(PreferencesUtils.getString(mContext, PreferencesUtils.RongLoginToken))) {
            //去请求token
            getRongToken();
        } else {
            //直接登录
            if (App.rongConnectStatus){
                initViewpager();
            }else {
                //从 APP 服务获取的 token，连接融云服务器。
                connectRong();
            }

        }
    }

    /**
     * 请求融云Token
     */
    private void getRongToken() {
        // On success both the token and the user id are written to preferences before connectRong,
        // which reads the token back from preferences.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.RongRegister, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                RongTokenBean bean = GsonUtil.GsonToBean(s, RongTokenBean.class);
                PreferencesUtils.putString(mContext, PreferencesUtils.RongLoginToken, bean.rongCloudToken);
                PreferencesUtils.putString(mContext, PreferencesUtils.userId, bean.userid);
                connectRong();
            }
        });
    }

    /**
     * 融云连接
     */
    private void connectRong() {
        // The token always comes from preferences, so getRongToken must store it first; the
        // callbacks set App.rongConnectStatus, which initRong checks on later starts.
        RongIM.connect(PreferencesUtils.getString(mContext, PreferencesUtils.RongLoginToken), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                App.rongConnectStatus = true;
                //连接成功，登录成功
                Logger.e("-------------","连接成功");
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                App.rongConnectStatus =false;
                // A rejected token leads to a fresh token request and then a new connect; value
                // 34001 logs out of IM; every other error is logged and shown with its numeric
                // value.
                if(connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    showToast("从 APP 服务获取新 token，并重连");
                    //从 APP 服务获取新 token，并重连。
                    getRongToken();
                }
                //错误码 34001 时退出登录
                else if(connectionErrorCode.getValue()==34001){
                    if (RongIM.getInstance() != null) {
                        App.rongConnectStatus = false;
                        RongIM.getInstance().logout();
                    }
                }else{
                    Logger.e("-------------",""+connectionErrorCode.getValue());
                    showToast("无法连接 IM 服务器，请根据相应的错误码作出对应处理"+connectionErrorCode.getValue());
                }
            }

            /**
             * 调用 RongIM.connect 后，消息数据库打开时回调
             */
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus codes) {
                // Only logs; no screen change waits on this callback.
                Logger.e("-------------","消息数据库打开，可以进入到主页面");
            }
        });
    }
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    private void initViewpager(){
        //load FragmentList
        listFragment = new ArrayList<BaseFragment>();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        listFragment.add(homeFragment);
        listFragment.add(new MineFragment());

        mAdapter = new MainTabViewPagerAdapter(getSupportFragmentManager());
        // Swiping is turned off so pages change only through the radio buttons, and the offscreen
        // limit equals the page count (2), so neither fragment is destroyed while the other is
        // shown.
        viewpager.setSlideable(false);//禁止viewpager滑动
        viewpager.setOffscreenPageLimit(listFragment.size());//保留所有页面不被销毁
        viewpager.setAdapter(mAdapter);

        //设置切换功能
        rb_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPage(0);
            }
        });
        rb_mine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPage(1);
            }
        });
        rbGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button opens another screen instead of a page, so the check goes back to
                // the tab matching NOW_ITEM and this button is unchecked, keeping the bar in step
                // with the page actually shown.
                if(NOW_ITEM==0){
                    rb_home.setChecked(true);
                }else{
                    rb_mine.setChecked(true);
                }
                AppManager.jump(CommunityActivity.class);
                rbGroups.setChecked(false);
            }
        });
        rbSteps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NOW_ITEM==0){
                    rb_home.setChecked(true);
                }else{
                    rb_mine.setChecked(true);
                }
                rbSteps.setChecked(false);
                // A stored bind flag of 1 opens the mini program directly; any other value asks
                // the user to bind WeChat first.
                if (PreferencesUtils.getLoginUser().getBindWeichat() == 1){
                    WxUtils.getInstance().launchApplets(mContext);
                }else {
                    DialogHelper.getTwoButtonDialog(mContext, "", "请先绑定您的微信"
                            , "取消", "立即绑定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cancel listener does nothing; the bind listener stops
                                    // with a toast when WeChat is missing or unsupported,
                                    // otherwise it opens WeChat, whose authorization code later
                                    // arrives as RX_MSG_GOT_WX_CODE.
                                    if (!WxUtils.getInstance().isWxAppInstalledAndSupported()) {
                                        showToast("请您先安装微信到手机");
                                        return;
                                    }
                                    WxUtils.getInstance().pullUpWx();
                                }
                            });
                }
            }
        });
    }
    //切换
    private void switchPage(int position) {
        // Repeated clicks on the visible tab return early, so the colour and page are only set on
        // a real change.
        if (NOW_ITEM == position) {
            return;
        }
        NOW_ITEM = position;
        // Home gets a white status bar and mine gets color_ffb743; passing false to setCurrentItem
        // jumps to the page without a scroll animation.
        if (NOW_ITEM == 0) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        } else if (NOW_ITEM ==1) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_ffb743));
        }
        viewpager.setCurrentItem(NOW_ITEM, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request code is forwarded to the home fragment; homeFragment must already
        // exist, which initViewpager ensures.
        if(requestCode==homeFragment.request_scan_code){
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * ViewPager适配器
     */
    public class MainTabViewPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;

        public MainTabViewPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared list entries themselves, so the adapter shows the same fragment
            // instances that this activity holds.
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }


    //第一次按下返回键的时间
    private long firstTime = 0;
    // 按两次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //本次按下的时间
        long secondTime = System.currentTimeMillis();
        //判断两次按下键时间差距
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // firstTime starts at 0, so the first press always shows the toast; a second press
            // 1500 ms later exits, but one 2500 ms later shows the toast again and restarts the
            // window.
            if (secondTime - firstTime < 2000) {
                //直接退出
                AppManager.getInstance().setStatusForceKilled();
                AppManager.exitApp();
                finish();
            } else {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            // Back is always consumed here, so the default back handling never runs; other keys go
            // to the base class.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    //设置推送别名
    private void setJPushAlias(){
        // The stored login user's id becomes the push alias, so the login user must already be
        // saved when the screen starts.
        LoginResponceBean.LoginUserVoBean loginUserVoBean = PreferencesUtils.getLoginUser();
        Log.e("userId", "设置 别名 用户ID：" + loginUserVoBean.getUserid());
        //设置 设备 推送 别名
        JPushAliasSetUtil.getInstance().setJPushAlias(getApplicationContext(), loginUserVoBean.getUserid());
    }

    //-------------------------------------------------------------------------------------------------------------------
    //------------------------------------处理定位成功的通知--------------------------------------------------------------------------------
    //-------------------------------------------------------------------------------------------------------------------
    private void initRxBus() {
        // Events are handled on the main thread, which the dialog, toast and loading calls below
        // need; the subscription is passed to addRxDestroy from the base class.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(msgEvent -> {
            if (msgEvent.getRequest() == RxConstantH.RX_MSG_LOCATION_SUCCESS) {

                Log.e("info", "接收到定位成功的回调" + msgEvent.getMsg());

                //获取城市详情 拿到 城市 ID
                getCityDetail(Integer.parseInt(ConstantAddress.cityCode));
            }else if (msgEvent.getRequest() == RxConstantH.RX_MEMO_NOTICE_RECEIVED) {
                Log.e("info", "主页接收到备忘录的推送" + msgEvent.getMsg());
                //弹出备忘录通知弹窗
                showMemoNoticeDialog(msgEvent.getMsg());
            }else if (msgEvent.getRequest() == RxConstantH.RX_MSG_RECEIVE_STEP) {
            }else if (msgEvent.getRequest() == RxConstantH.RX_MSG_GOT_WX_CODE){
                Log.e("info","接收到微信登录成功的消息，code="+msgEvent.getMsg());
                // The code is kept both in preferences and in WxUtils; phoneBindWeChat reads it
                // from WxUtils, so this assignment must come before the call.
                PreferencesUtils.putString(mContext,"wxCode",msgEvent.getMsg());
                WxUtils.getInstance().code = msgEvent.getMsg();
                showLoading(getResources().getString(R.string.loading_text));
                phoneBindWeChat();
            }
        }));
    }

    private void phoneBindWeChat(){
        Map<String, String> map = new HashMap<>();
        // Posts the WeChat code as the "code" parameter; a success response is taken as a
        // completed binding.
        map.put("code", WxUtils.getInstance().code);
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.phoneBindWechat, map, true, "loding", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                showToast("绑定成功");
                LoginResponceBean.LoginUserVoBean loginUserVoBean = PreferencesUtils.getLoginUser();
                // Saving the flag in the stored user makes later rbSteps clicks open the mini
                // program without the bind dialog.
                loginUserVoBean.setBindWeichat(1);
                PreferencesUtils.putLoginUserVoBean(loginUserVoBean);
            }
        });
    }

    //显示备忘录弹出通知
    private void showMemoNoticeDialog(String datamsg) {
        // The first memo creates the dialog with the initial setters; later memos reuse it,
        // dismiss it if showing, refill it through the setNew setters and show it again, so only
        // one memo dialog is ever on screen.
        if (memoNoticeDialog == null) {
            memoNoticeDialog = new MemoNoticeDialog(MainActivity.this);
            // The time shown is the arrival time of the notice, formatted with HmFormat, not a
            // time taken from the message.
            memoNoticeDialog.setNoticeDate(DateUtils.getInstance().getDateFormat(new Date().getTime(), DateUtils.getInstance().HmFormat));
            memoNoticeDialog.setNoticeContent(datamsg);
            memoNoticeDialog.show();
        } else {
            if (memoNoticeDialog.isShowing()) {
                memoNoticeDialog.dismiss();
            }
            memoNoticeDialog.setNewNoticeDate(DateUtils.getInstance().getDateFormat(new Date().getTime(), DateUtils.getInstance().HmFormat));
            memoNoticeDialog.setNewNoticeContent(datamsg);
            memoNoticeDialog.show();
        }
    }

    //获取城市信息
    private void getCityDetail(int cityId) {

        Map<String, Integer> map = new HashMap<>();
        map.put("code", cityId);
        // The city code goes out as the "code" query value; the result only updates
        // ConstantAddress.cityId, and failures do nothing beyond the base onFail.
        OkGoHelp.getInstance().requestGetDataHead(MainActivity.this, HttpUrl.getCityDetail, map, false, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("info", "获取到的城市信息：" + s);
                try {
                    //校验返回数据是否为合法 JSON
                    JSONObject jsonObject = new JSONObject(s);
                    CityDetailBean cityDetailBean = GsonUtil.GsonToBean(s, CityDetailBean.class);
                    int cityId = cityDetailBean.getId();

                    ConstantAddress.cityId = "" + cityId;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String json) {
                super.onFail(json);
            }
        });
    }

    private void checkNeedShowNotice(){
        // A memo saved earlier in preferences is shown once at start, then the entry is set to ""
        // so the next start does not show it again.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this,PreferencesUtils.memoNotice))){
            showMemoNoticeDialog(PreferencesUtils.getString(this,PreferencesUtils.memoNotice));
            //重置数据
            PreferencesUtils.putString(this,PreferencesUtils.memoNotice,"");
        }
    }
}
