/*
 * Runs the reset-password screen, which also serves as the change-password screen when the intent
 * extra "type" is "1". A tap on get_verify_code checks the number and requests a code; only if
 * that request succeeds does countDown start a 60-tick Rx countdown. While the countdown runs,
 * isCheck blocks further taps. A tap on confirm_btn checks the number, the match with any
 * logged-in user, the code and the password length, then resetPassword posts the hashed password.
 * After success, type decides whether the screen just closes or goes to the login screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    //标题
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.back_area)
    FrameLayout backArea;
    //填写注册用户手机号码
    @BindView(R.id.user_phone)
    EditText userPhone;
    //获取验证码按钮
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;
    //验证码输入框
    @BindView(R.id.verify_code)
    EditText verifyCode;
    //新密码
    @BindView(R.id.password)
    EditText password;
    //确认按钮
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    //页面类型，修改密码时为1
    private String type;
    /**
     * While true, get_verify_code accepts taps. The countdown sets it to false on each tick and
     * back to true when it completes.
     */
    private boolean isCheck = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // type is null when the extra is absent. "1".equals handles that without a null check, and
        // the default title is kept.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            txtTitle.setText("修改密码");
        }
    }

    /**
     * 获取验证码后的倒计时
     */
    private void countDown() {
        // intervalRange(0, 60, 0, 1s) emits 0 to 59, the first value at once, on the main thread.
        // The label goes from 60s down to 1s, and the completion handler restores it about 59
        // seconds later. The subscription is registered with addRxDestroy.
        addRxDestroy(Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        isCheck = false;
                        getVerifyCode.setText(60 - aLong + "s");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        isCheck = true;
                        getVerifyCode.setText(getResources().getString(R.string.get_verify_code));
                    }
                }).subscribe()
        );
    }

    @OnClick({R.id.back_area, R.id.get_verify_code, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.confirm_btn:
                String userPhoneStr = userPhone.getText().toString();
                if (TextUtils.isEmpty(userPhoneStr)) {
                    showToast("请输入电话号码");
                    return;
                }
                // Exactly 11 characters are required, so entries of 10 or 12 characters are
                // rejected.
                if (userPhoneStr.length() != 11) {
                    showToast("请输入正确的电话号码");
                    return;
                }
                LoginResponceBean.LoginUserVoBean loginUserVoBean = PreferencesUtils.getLoginUser();
                // If a saved login has a username, the entered number must equal it. With no saved
                // login, any 11-character number is accepted.
                if (loginUserVoBean != null && !TextUtils.isEmpty(loginUserVoBean.getUsername()) && !loginUserVoBean.getUsername().equals(userPhoneStr)) {
                    showToast("请输入当前登录账户手机号");
                    return;
                }
                String verifyCodeStr = verifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCodeStr)) {
                    showToast("请输入验证码");
                    return;
                }
                String newPassword = password.getText().toString();
                if(TextUtils.isEmpty(newPassword)){
                    showToast("请输入新的密码");
                    return;
                }
                if(newPassword.length()<8){
                    showToast("*密码长度不能小于8位");
                    return;
                }
                resetPassword(userPhoneStr,newPassword,verifyCodeStr);
                break;
            case R.id.get_verify_code:
                // While a countdown runs, the tap is ignored without any message.
                if (isCheck) {
                    String userPhoneStr1 = userPhone.getText().toString();
                    if (TextUtils.isEmpty(userPhoneStr1)) {
                        showToast("请输入电话号码");
                        return;
                    }
                    if (userPhoneStr1.length() != 11) {
                        showToast("请输入正确的电话号码");
                        return;
                    }
                    getVerifyCode(userPhoneStr1);
                }
                break;
        }
    }

    /**
     * 重置密码
     * @param phoneNUmber 用户手机号
     * @param newPassword 新密码
     * @param verifyCodeStr 验证码
     */
    private void resetPassword(String phoneNUmber,String newPassword,String verifyCodeStr){
        Map<String,Object>resetPassMap=new HashMap<>();
        resetPassMap.put("username",phoneNUmber);
        // Only the SHA-256 hash of the new password is sent. The username and code are sent as
        // entered.
        resetPassMap.put("password", StringUtil.getInstance().getSHA256(newPassword));
        resetPassMap.put("verifyCode",verifyCodeStr);
        OkGoHelp.getInstance().requestDataTemporary(this, resetPassMap, HttpUrl.forgetPassword, true, "loading", false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String response) {
                showToast("修改密码成功");
                // In change-password mode the screen just closes. Otherwise AppManager.jumpLogin
                // opens LoginActivity.
                if ("1".equals(type)) {
                    //当前是修改密码页面
                    finish();
                }else{
                   //当前是忘记密码页面
                    AppManager.jumpLogin(LoginActivity.class);
                }
            }

            @Override
            public void onFail(String e) {
              showToast(e);
            }

        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber 用户手机号
     */
    private void getVerifyCode(String phoneNumber) {
        String url = HttpUrl.baseUrl + HttpUrl.GetVerifyCode + "?phone=" + phoneNumber;
        OkGoHelp.getInstance().requestGetData(this, url, true, "Loading", new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String jsonString) {
                        // The countdown starts only after the server accepts the request. A failed
                        // request leaves the button usable straight away.
                        countDown();
                        showToast(getResources().getString(R.string.get_verify_code_success));
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        showToast(errorMsg);
                    }
                }
        );

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
