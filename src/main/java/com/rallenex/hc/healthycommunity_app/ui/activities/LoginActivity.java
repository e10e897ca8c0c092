/*
 * Runs the sign-in screen. It checks the phone number, password and agreement box, then posts the
 * hashed password to the login endpoint, or it starts a WX sign-in whose authorization code
 * arrives later through RxBus. Both paths join the same chain: a successful response stores the
 * login token and login way in PreferencesUtils and keeps the response in loginResponceBean. Then
 * getRongToken fetches and stores the Rong token and user id, connectRong connects with that
 * stored token, and goMainActivity saves the user info, opens MainActivity and finishes. A WX
 * account with no bound phone goes to BindMobileNumberActivity instead, and the later bind-success
 * event re-enters the chain at getRongToken. The activity also answers Rong's user info lookups
 * from the locally stored contact list.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.beans.groups.RongTokenBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.MainActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.MyToast;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.StringUtil;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * connectRong registers this instance as Rong's user info provider once the connection succeeds.
 */
public class LoginActivity extends BaseActivity implements RongIM.UserInfoProvider {
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.user_account)
    EditText userAccount;
    @BindView(R.id.user_password)
    EditText userPassword;
    @BindView(R.id.account_or_psw_error)
    TextView accountOrPswError;
    @BindView(R.id.show_or_hide_psw)
    CheckBox showOrHidePsw;
    @BindView(R.id.agree_agreement)
    CheckBox agreeAgreement;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.forget_psw_btn)
    TextView forgetPswBtn;
    @BindView(R.id.wx_login_area)
    LinearLayout wxLoginArea;
    @BindView(R.id.clear_account)
    ImageView clearAccount;
    @BindView(R.id.agreement_text)
    TextView agreementText;
    /**
     * Response of the latest login in this instance whose token was non-empty, from either the
     * phone or the WX path; goMainActivity reads it, and it stays null if neither path has
     * succeeded here.
     */
    private LoginResponceBean loginResponceBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The RxBus subscription is made here, once per creation, so WX code and bind-success
        // events that arrive while this screen exists reach useWxStartLogin or getRongToken.
        initRxBus();
        userAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; the clear button becomes INVISIBLE, not
                // GONE, so the layout around the account field keeps its size as text comes and
                // goes.
                if (TextUtils.isEmpty(userAccount.getText().toString())) {
                    clearAccount.setVisibility(View.INVISIBLE);
                } else {
                    clearAccount.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.register, R.id.show_or_hide_psw, R.id.login_btn, R.id.forget_psw_btn, R.id.wx_login_area, R.id.clear_account
    , R.id.agreement_text})
    public void onViewClicked(View view) {
        // All seven clickable views route here, and each case either navigates, toggles the
        // password display, clears the account, shows the agreement, or starts one of the two
        // login paths.
        switch (view.getId()) {
            case R.id.register:
                AppManager.jump(RegisterActivity.class);
                break;
            case R.id.show_or_hide_psw:
                String text = userPassword.getText().toString();
                // For a CheckBox the click has already toggled the state when this runs, so
                // checked means the password should now appear as plain text.
                if (showOrHidePsw.isChecked()) {//显示密码  隐藏密码
                    userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //小技巧：保持光标在最后
                if (!TextUtils.isEmpty(text)) {
                    userPassword.setSelection((text.length()));
                }
                break;
            case R.id.clear_account:
                userAccount.setText("");
                break;
            case R.id.login_btn:
                String useraccount = userAccount.getText().toString();
                // Checks run in order and stop at the first failure, writing the reason into
                // accountOrPswError: empty account, empty password, then a password shorter than 8
                // characters (7 characters is rejected, 8 passes); an unchecked agreement box
                // gives a toast instead.
                if (TextUtils.isEmpty(useraccount)) {
                    accountOrPswError.setText("*请输入注册手机号");
                    return;
                }
                String password = userPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    accountOrPswError.setText("*请输入密码");
                    return;
                }
                if (password.length() < 8) {
                    accountOrPswError.setText("*密码长度不能小于8位");
                    return;
                }
                if (!agreeAgreement.isChecked()) {
                    showToast("请仔细阅读协议并同意");
                    return;
                }
                accountOrPswError.setText("");//清空密码错误提示
                // Both login paths store "fail" under "setAlias" before they start.
                PreferencesUtils.putString(mContext, "setAlias", "fail");
                startLogin(useraccount, password);
                break;
            case R.id.forget_psw_btn:
                AppManager.jump(ForgetPasswordActivity.class);
                break;
            case R.id.wx_login_area:
                // pullUpWx only opens the WX app; the result comes back later as an
                // RX_MSG_GOT_WX_CODE event handled in initRxBus.
                if (!WxUtils.getInstance().isWxAppInstalledAndSupported()) {
                    showToast("请您先安装微信到手机");
                    return;
                }
                PreferencesUtils.putString(mContext, "setAlias", "fail");
                WxUtils.getInstance().pullUpWx();
                break;
            case R.id.agreement_text:
                DialogHelper.showOnlyNoticeDialog(this, getResources().getString(R.string.statement_content));
                break;
        }
    }


    private void startLogin(String useraccount, String password) {
        // Only the getSHA256 result of the password goes into the request map, never the raw text.
        // A response is accepted only when it has "data" that parses to a LoginResponceBean with a
        // non-empty token; otherwise the server's "msg" is toasted.
        String url = HttpUrl.baseUrl + HttpUrl.Login;
        String psw = StringUtil.getInstance().getSHA256(password);
        Map<String, String> map = new HashMap<>();
        map.put("username", useraccount);
        map.put("password", psw);
        OkGoHelp.getInstance().requestDataTemporary(this, map, url, true, "loading", false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                LoginResponceBean tempLoginResponceBean;
                try {
                    JSONObject jsObj = new JSONObject(s);
                    if (jsObj != null && jsObj.has("data")) {//返回携带token的数据
                        tempLoginResponceBean = GsonUtil.GsonToBean(jsObj.optString("data"), LoginResponceBean.class);
                        // If "msg" is absent, getString throws JSONException, which lands in the
                        // catch below and shows the generic failure toast instead.
                        if (tempLoginResponceBean == null || TextUtils.isEmpty(tempLoginResponceBean.getToken())) {
                            showToast(jsObj.getString("msg"));//弹出接口返回的错误信息提示
                        } else {
                            PreferencesUtils.putString(LoginActivity.this, PreferencesUtils.LoginToken, tempLoginResponceBean.getToken());
                            // The bean is kept only after its token is stored, so goMainActivity
                            // only ever sees a response whose token passed this check.
                            loginResponceBean = tempLoginResponceBean;
                            PreferencesUtils.putString(LoginActivity.this, PreferencesUtils.loginWay, PreferencesUtils.phoneLogin);
                            getRongToken();
                        }
                    } else {
                        showToast(jsObj.getString("msg"));//弹出接口返回的错误信息提示
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }

            @Override
            public void onFail(String e) {
                // An error body that is JSON has its "msg" shown in the inline error field, like
                // the validation messages; any other error text is toasted as it is.
                if (StringUtil.getInstance().isJSON(e)) {
                    JSONObject jsObj;
                    try {
                        jsObj = new JSONObject(e);
                        accountOrPswError.setText(jsObj.optString("msg"));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    showToast(e);
                }
            }
        });
    }

    /**
     * 获取融云token
     */
    public void getRongToken() {
        // Runs after either login succeeds, after a WX bind, and again from connectRong when Rong
        // reports an incorrect token. RongLoginToken must be stored before connectRong runs,
        // because connectRong reads it back from PreferencesUtils rather than taking it as an
        // argument.
        OkGoHelp.getInstance().requestGetDataHead(this, HttpUrlWc.RongRegister, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                RongTokenBean rongTokenBean = GsonUtil.GsonToBean(s, RongTokenBean.class);
                PreferencesUtils.putString(mContext, PreferencesUtils.RongLoginToken, rongTokenBean.rongCloudToken);
                PreferencesUtils.putString(mContext, PreferencesUtils.userId, rongTokenBean.userid);//融云userid
                connectRong();//获取完token后连接融云
            }
        });
    }

    private void connectRong() {
        // The loading shown here is hidden in onError; the success path leaves it up and finishes
        // the activity in goMainActivity.
        showLoading("加载中.....");
        RongIM.connect(PreferencesUtils.getString(mContext, PreferencesUtils.RongLoginToken), new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                Logger.e("-------------", "消息数据库打开，可以进入到主页面");
            }

            @Override
            public void onSuccess(String s) {
                // App.rongConnectStatus records the outcome globally: true here, false on every
                // error.
                App.rongConnectStatus = true;
                Logger.e("-------------", "连接成功");
                // The second argument asks Rong to cache the user info this provider returns.
                RongIM.setUserInfoProvider(LoginActivity.this, true);
                goMainActivity();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                hideLoading();
                App.rongConnectStatus = false;
                // Three outcomes: an incorrect token triggers a fresh getRongToken, which
                // reconnects through connectRong; code 34001 logs out of Rong when an instance
                // exists; any other code is logged and toasted with its value.
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    MyToast.showToast("从 APP 服务获取新 token，并重连");
                    getRongToken();
                } else if (e.getValue() == 34001) {
                    if (!(RongIM.getInstance() == null)) {
                        App.rongConnectStatus = false;
                        RongIM.getInstance().logout();
                    }
                } else {
                    Logger.e("-------------", "" + e.getValue());
                    MyToast.showToast("无法连接 IM 服务器，" +
                            "请根据相应的错误码作出对应处理" + e.getValue());
                }
            }
        });
    }

    private void goMainActivity() {
        // loginResponceBean can be null when the chain started from the bind-success event with no
        // login response kept in this instance; then only the toast and navigation happen.
        if (loginResponceBean != null) {
            PreferencesUtils.putLoginUserVoBean(loginResponceBean.getLoginUserVo());//把整个实体中的用户信息存入本地
        }
        showToast("登录成功");
        AppManager.jumpMain(MainActivity.class);
        finish();
    }

    @Override
    public UserInfo getUserInfo(String s) {//userId(融云userid)
        // Returns null for an empty id, no stored contacts, or no match. The first contact whose
        // id equals s wins; its name is the remark when set, otherwise the target nickname (remark
        // "" and nickname "nick" gives "nick"), and its avatar is the target head. A match is also
        // pushed into Rong's cache.
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            List<ListItemModel<FriendsBean>> contacts = PreferencesUtils.getContact(mContext);
            if (contacts != null && contacts.size() > 0) {
                UserInfo userinfo;
                for (int i = 0; i < contacts.size(); i++) {
                    ListItemModel<FriendsBean> itemModel = contacts.get(i);
                    if (s.equals(itemModel.id)) {
                        userinfo = new UserInfo(s, TextUtils.isEmpty(itemModel.data.getRemark()) ? itemModel.data.getTargetNickname() : itemModel.data.getRemark(), Uri.parse(itemModel.data.getTargetHead()));
                        RongIM.getInstance().refreshUserInfoCache(userinfo);
                        return userinfo;
                    }
                }
            }
        }
        return null;
    }


    private void initRxBus() {
        // Events are observed on the main thread because both branches call showLoading. The WX
        // code is written to WxUtils.code before useWxStartLogin runs, since that method reads the
        // code from there; the bind-success event skips the WX login request and goes straight to
        // getRongToken.
        addRxDestroy(RxBus.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgEvent -> {
                    if (msgEvent.getRequest() == RxConstantH.RX_MSG_GOT_WX_CODE) {//接收到微信登录成功的消息
                        Log.e("info", "接收到微信登录成功的消息");
                        PreferencesUtils.putString(this, "wxCode", msgEvent.getMsg());//把微信中用户成功登录后返回的code保存到本地
                        WxUtils.getInstance().code = msgEvent.getMsg();
                        showLoading(getResources().getString(R.string.loading_text));
                        // false because the loading is already shown just above; useWxStartLogin
                        // hides it when the request returns.
                        useWxStartLogin(false);
                    } else if (msgEvent.getRequest() == RxConstantH.RX_MSG_WX_BIND_SUCCESS) {//微信绑定成功
                        showLoading(getResources().getString(R.string.loading_text));
                        Log.e("info", "获取微信绑定成功的消息");
                        getRongToken();
                    }
                })
        );
    }

    /**
     * 调用微信登录中的code
     */
    private void useWxStartLogin(boolean isShowLoading) {
        // Sends the code held in WxUtils.code. The top-level "code" must be 200; then a "code" of
        // 5100 inside data routes to BindMobileNumberActivity, and any other data is parsed as a
        // login response that needs a non-empty token.
        Map<String, String> map = new HashMap<>();
        map.put("code", WxUtils.getInstance().code);
        OkGoHelp.getInstance().requestDataTemporary(this, map, HttpUrl.wxLogin, isShowLoading, "", false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("info", "使用微信code登录成功");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A body without a top-level "code" does nothing except hide the loading.
                    if (jsonObject.has("code")) {
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            if (jsonObject2.optInt("code") == 5100) {//您的账号未绑定手机号，请先进行绑定
                                showToast("您的账号未绑定手机号，请先进行绑定");
                                AppManager.jump(BindMobileNumberActivity.class);//跳转到绑定手机页面
                            } else {//已绑定
                                LoginResponceBean tempLoginResponceBean = GsonUtil.GsonToBean(jsonObject.optString("data"), LoginResponceBean.class);
                                if (tempLoginResponceBean != null && !TextUtils.isEmpty(tempLoginResponceBean.getToken())) {
                                    PreferencesUtils.putString(LoginActivity.this, PreferencesUtils.LoginToken, tempLoginResponceBean.getToken());
                                    loginResponceBean = tempLoginResponceBean;
                                    PreferencesUtils.putString(LoginActivity.this, PreferencesUtils.loginWay, PreferencesUtils.wxLogin);
                                    getRongToken();
                                } else {
                                    showToast("登录失败");
                                }
                            }
                        } else {
                            showToast("登录失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so the loading shown by the RX event is hidden even
                // when parsing fails.
                hideLoading();
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                hideLoading();
                Log.e("info", "使用微信code登录失败：" + e);
            }
        });
    }


    /**
     * Time of the last back press that only showed the exit hint; it starts at 0, so the first
     * press always lands far outside the 2000 ms window and only shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press within 2000 ms of the hint finishes the activity: hint at t, a press at
        // t+1500 exits, a press at t+2500 shows the hint again and restarts the window. Returning
        // true consumes every back press, so the default back handling never runs; other keys go
        // to super.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                finish();
            } else {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
