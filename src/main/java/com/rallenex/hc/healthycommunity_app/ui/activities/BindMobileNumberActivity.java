/*
 * Runs the phone-binding screen: it checks whether a number is already registered, sends a
 * verification code, and then either finishes binding on the server or passes the data to a
 * follow-up screen. A tap on get_verify_code goes to checkPhoneNumber. The server's answer is
 * stored in isRegisterd and shows or hides the password field, then starts timeCutDown and
 * getVerifyCode. A tap on bind_btn checks the inputs and uses isRegisterd to choose a path. An
 * unregistered number is sent to ImproveInformationActivity with a hashed password. A registered
 * number goes through startBindPhone, which saves the returned token and user data and posts an
 * RxBus event. timeSeconds and isStartWait are shared between the countdown thread and the click
 * handlers.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.login.WxLoginBindPhoneNunmberBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.StringUtil;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号码页面
 */
public class BindMobileNumberActivity extends BaseActivity {

    @BindView(R.id.back_area)
    FrameLayout backArea;
    //用户手机号码输入框
    @BindView(R.id.user_phone)
    EditText userPhone;
    //获取验证码按钮
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;
    //验证码输入框
    @BindView(R.id.verify_code)
    EditText verifyCode;
    //新用户密码输入框（如果当前手机号未注册，需要输入该项，已注册则不需要输入）
    @BindView(R.id.password)
    EditText password;
    //勾选同意协议的CheckBox
    @BindView(R.id.agree_agreement)
    CheckBox agreeAgreement;
    //绑定按钮
    @BindView(R.id.bind_btn)
    TextView bindBtn;
    //密码输入框下面的短线
    @BindView(R.id.one_line)
    View oneLine;
    //是否开启了计时
    private boolean isStartWait;
    //剩余秒数
    private int timeSeconds = 60;
    //是否已经注册
    private boolean isRegisterd;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_mobile_number;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * One handler serves four views, chosen by id. The agree_agreement case does nothing because
     * the checkbox state is only read when bind_btn is tapped.
     */
    @OnClick({R.id.back_area, R.id.get_verify_code, R.id.agree_agreement, R.id.bind_btn})
    public void onViewClicked(View view) {
        String phoneNumber;
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.get_verify_code:
               // While a countdown is running, taps are ignored so a second check and code request
               // cannot be sent. isStartWait only becomes true once checkPhoneNumber has received
               // a parsed response.
               if(!isStartWait){
                   phoneNumber=userPhone.getText().toString();
                   // Only emptiness is checked here, so a short entry such as "138" still triggers
                   // the registration check. The length rule is applied only when binding.
                   if(TextUtils.isEmpty(phoneNumber)){
                       showToast("请输入电话号码");
                       return;
                   }
                   checkPhoneNumber(phoneNumber);
               }
                break;
            case R.id.agree_agreement:
                break;
            case R.id.bind_btn:
                    phoneNumber=userPhone.getText().toString();
                    // Only lengths below 11 are rejected. A 12-character entry passes this test.
                    if(TextUtils.isEmpty(phoneNumber)||phoneNumber.length()<11){
                        showToast("请输入正确的电话号码");
                        return;
                    }
                    String verifyCodeS=verifyCode.getText().toString();
                    if(TextUtils.isEmpty(verifyCodeS)){
                        showToast("请输入验证码");
                        return;
                    }
                    String passwordStr=password.getText().toString();
                    // The password is needed only when the last check reported the number as
                    // unregistered. isRegisterd starts as false, so if the check never ran or
                    // failed, a password is still demanded.
                    if(!isRegisterd){
                        if(TextUtils.isEmpty(passwordStr)){
                            showToast("请输入密码");
                            return;
                        }
                        if(passwordStr.length()<8){
                            showToast("*密码长度不能小于8位");
                            return;
                        }
                    }
                    if(!agreeAgreement.isChecked()){
                        showToast("请仔细阅读协议内容，并同意");
                        return;
                    }
                    //停止倒计时
                    timeSeconds=0;
                    // timeSeconds was just set to 0, so the countdown thread leaves its loop at
                    // its next check, restores the button label and clears isStartWait.
                    if(!isRegisterd) {
                        //当前用户未注册
                        WxLoginBindPhoneNunmberBean wxLoginBindPhoneNunmberBean=new WxLoginBindPhoneNunmberBean();
                        wxLoginBindPhoneNunmberBean.setUserPhoneNumber(phoneNumber);
                        wxLoginBindPhoneNunmberBean.setVerifyCode(verifyCodeS);
                        // Only the SHA-256 result from StringUtil is put into the bean; the plain
                        // password text is not stored in it.
                        String safePassword=StringUtil.getInstance().getSHA256(passwordStr);
                        wxLoginBindPhoneNunmberBean.setPassword(safePassword);
                        // An unregistered number is not bound from this screen. Its phone, code
                        // and hashed password go to ImproveInformationActivity under the key
                        // "wxBindPhone".
                        AppManager.jump(ImproveInformationActivity.class,"wxBindPhone",wxLoginBindPhoneNunmberBean);
                    }else{
                        //当前用户已经注册
                         startBindPhone(phoneNumber,verifyCodeS);
                    }
                break;
        }
    }

    /**
     * 倒计时方法
     */
    private void timeCutDown() {
        // isStartWait is set before the thread starts, so a quick second tap on get_verify_code is
        // already ignored.
        isStartWait = true;
        timeSeconds = 60;
        // A background thread counts down and pushes each value to the button through
        // showTimeCountDown. Starting from 60, it shows 60s, 59s … 1s, one per second, and then
        // the default label roughly 60 seconds later.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop re-reads the shared field on each pass. When the bind path or
                // onBackPressed sets it to 0, the countdown ends within at most one sleep of one
                // second.
                while (timeSeconds > 0) {
                    showTimeCountDown(timeSeconds);
                    timeSeconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // -1 is the signal for showTimeCountDown to restore the original label.
                showTimeCountDown(-1);
                isStartWait = false;
            }
        }).start();
    }

    /**
     * 显示倒计时
     *
     * @param timeSeconds 剩余秒数，-1表示倒计时结束
     */
    private void showTimeCountDown(final int timeSeconds) {
        // Widget text may only be changed on the main thread, so the update is posted there. The
        // parameter hides the field, so the value passed at call time is what gets displayed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timeSeconds == -1) {
                    getVerifyCode.setText(getResources().getString(R.string.get_verify_code));
                } else {
                    getVerifyCode.setText(timeSeconds + "s");
                }
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param phoneNumber 用户手机号
     */
    private void getVerifyCode(String phoneNumber) {
        // The phone number is sent in the query string of a GET request.
        String url = HttpUrl.baseUrl + HttpUrl.GetVerifyCode + "?phone=" + phoneNumber;
        OkGoHelp.getInstance().requestGetData(this, url
                , true, "Loading", new NetWorkCallBack() {
                    // A successful response is not used. The countdown was already started by
                    // checkPhoneNumber, so it runs whether or not this request succeeds.
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        showToast(e);
                    }
                });

    }

    /**
     * 校验手机号码，检测该手机号是否已经注册过
     */
    private void checkPhoneNumber(final String phoneNumber){
        // The number is posted under the key "username" to the checkPhoneNumber endpoint.
        Map<String,Object>map=new HashMap<>();
        map.put("username",phoneNumber);
        OkGoHelp.getInstance().requestDataTemporary(this, map, HttpUrl.checkPhoneNumber, true,
                getResources().getString(R.string.loading_text),false,new NetWorkCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("info","校验手机号："+response);
                        try {
                            JSONObject result=new JSONObject(response);
                            // optBoolean returns false when "data" is missing or cannot be read as
                            // a boolean. Such a response is treated as unregistered, so the
                            // password field is shown.
                            boolean isRegiste=result.optBoolean("data");
                            isRegisterd=isRegiste;
                            if(isRegiste){
                                // The password field and its line are hidden for a registered
                                // number and shown again for an unregistered one.
                                password.setVisibility(View.INVISIBLE);
                                oneLine.setVisibility(View.INVISIBLE);
                                showToast("当前手机号已经注册，不需要再次设置密码");
                            }else{
                                password.setVisibility(View.VISIBLE);
                                oneLine.setVisibility(View.VISIBLE);
                            }
                            // The countdown and the code request run only after a response has
                            // been parsed. On onFail or a JSONException neither runs, and the
                            // button stays usable.
                            timeCutDown();
                            getVerifyCode(phoneNumber);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // On failure the error goes only to the base callback. No toast is shown
                        // and no countdown starts.
                        super.onFail(e);
                    }

                });
    }

    /**
     * 已经注册用户绑定手机号码
     * @param phoneNUmber 用户手机号
     * @param verifyCodeStr 验证码
     */
    private void startBindPhone(String phoneNUmber,String verifyCodeStr){
            // The request carries the number, the typed code and whatever code value WxUtils holds
            // at this moment.
            Map<String,Object>userParams=new HashMap<>();
            userParams.put("username",phoneNUmber);
            userParams.put("verifyCode",verifyCodeStr);
            userParams.put("code", WxUtils.getInstance().code);
            OkGoHelp.getInstance().requestDataTemporary(this, userParams,HttpUrl.wxBindPhoneNumber, true,
                    "loading",false,new NetWorkCallBack() {
                        @Override
                        public void onSuccess(String response) {
                                try {
                                    JSONObject result=new JSONObject(response);
                                    // Success requires a "data" object that GsonUtil can parse
                                    // into LoginResponceBean and that contains a non-empty token.
                                    // Anything else shows the failure toast.
                                    if(result!=null&&result.has("data")){
                                        //返回了登录token，保存token及登录用户数据
                                        LoginResponceBean loginResponceBean=GsonUtil.GsonToBean(result.optString("data"),LoginResponceBean.class);
                                        if(loginResponceBean!=null&&!TextUtils.isEmpty( loginResponceBean.getToken())){
                                            //登录成功
                                            PreferencesUtils.putString(BindMobileNumberActivity.this,PreferencesUtils.LoginToken,loginResponceBean.getToken());
                                            //保存登录方式
                                            PreferencesUtils.putString(BindMobileNumberActivity.this,PreferencesUtils.loginWay,PreferencesUtils.wxLogin);
                                            //保存用户信息
                                            LoginResponceBean.LoginUserVoBean  loginUserData=loginResponceBean.getLoginUserVo();
                                            PreferencesUtils.putLoginUserVoBean(loginUserData);
                                            //登录成功后发rxBus通知
                                            MsgEvent msgEvent=new MsgEvent<>(RxConstantH.RX_MSG_WX_BIND_SUCCESS, 0, "");
                                            RxBus.getInstance().post(msgEvent);
                                            finish();
                                        }else{
                                            //微信登录失败
                                            showToast("绑定手机号失败，请稍后重试");
                                            return;
                                        }
                                    }else{
                                        //微信登录失败
                                        showToast("绑定手机号失败，请稍后重试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                        }

                        @Override
                        public void onFail(String e) {
                            super.onFail(e);
                            // Server or network failures are shown with the message passed to
                            // onFail.
                            showToast("完善用户信息失败："+e);
                        }

                    });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Setting timeSeconds to 0 ends the countdown thread's loop, which would otherwise keep
        // updating the button for up to 60 seconds.
        timeSeconds=0;
    }
}
