/*
 * Drives the sign-up screen: it collects a phone number, a verification code and a password, and
 * hands them to ImproveInformationActivity once every check passes. Tapping the code button first
 * asks the server, through checkPhoneNumber, whether the number is already registered. Only a "not
 * registered" answer starts the 60-second countdown thread and the code request in getVerifyCode.
 * The countdown thread and the click handlers share timeSeconds, isStartWait and isTimeOut:
 * zeroing timeSeconds or raising isTimeOut ends the loop, and isStartWait blocks new code requests
 * while the loop runs.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.DialogHelper;
import com.rallenex.hc.healthycommunity_app.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity{


    @BindView(R.id.back_area)
    FrameLayout backArea;
    @BindView(R.id.user_phone)
    EditText userPhone;
    @BindView(R.id.get_verify_code)
    TextView getVerifyCode;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.register_notice)
    TextView registerNotice;
    @BindView(R.id.agree_agreement)
    CheckBox agreeAgreement;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.password)
    EditText password;

    /**
     * Seconds left on the verification-code countdown; the worker thread decrements it once per
     * second, and the click handlers zero it to end the loop early.
     */
    private int timeSeconds = 60;
    /**
     * True while a countdown thread runs, so repeated taps on the code button trigger neither
     * another server check nor a second countdown.
     */
    private boolean isStartWait = false;
    /**
     * Once true, the countdown loop exits at its next check; it is raised when the user leaves
     * through the back area or the back key.
     */
    private boolean isTimeOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs the fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * One handler serves all five annotated views, dispatched on view id; the agreement checkbox
     * has no case, so tapping it only toggles the box.
     */
    @OnClick({R.id.back_area, R.id.get_verify_code, R.id.login_btn, R.id.agree_agreement, R.id.register_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_notice:
                DialogHelper.showOnlyNoticeDialog(this,getResources().getString(R.string.statement_content));
                break;
            case R.id.back_area:
                // Zeroing the counter and raising isTimeOut stop any running countdown thread as
                // the screen closes.
                timeSeconds = 0;
                isTimeOut = true;
                finish();
                break;
            case R.id.get_verify_code:
                // Taps are ignored while a countdown runs, so a new code can be requested only
                // after the 60 seconds have run out.
                if (!isStartWait){
                    String phone = userPhone.getText().toString();
                    if (TextUtils.isEmpty(phone)){
                        showToast("请输入电话号码");
                        return;
                    }
                    // Only the length is checked, so any 11-character input, for example
                    // 13800000000, goes on to the server check.
                    if (phone.length() != 11){
                        showToast("请输入正确的电话号码");
                        return;
                    }
                    //1.检验手机号是否注册
                    // 2.有注册就提示注册 ，没有注册就请求验证码
                    checkPhoneNumber(phone);

                }
                break;
            case R.id.login_btn:
                String phone = userPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    showToast("请输入电话号码");
                    return;
                }

                if (phone.length() != 11){
                    showToast("请输入正确的电话号码");
                    return;
                }
                // The checks run in this order: phone, code, password, agreement. The first check
                // that fails shows its toast and returns, so the screen stays open.
                String codes = verifyCode.getText().toString();
                if (TextUtils.isEmpty(codes)){
                    showToast("请输入验证码");
                    return;
                }
                /**获取密码**/
              String pwd =  password.getText().toString();
                if (TextUtils.isEmpty(pwd)){
                    showToast("请输入密码");
                    return;
                }
                // A 7-character password is rejected here and a 13-character one at the next
                // check; 8 to 12 characters inclusive pass.
                if (pwd.length() <8){
                    showToast("密码不能小于8位");
                    return;
                }
                if (pwd.length() >12){
                    showToast("密码太长，请重新输入");
                    return;
                }

                if (!agreeAgreement.isChecked()){
                    showToast("请仔细阅读协议并同意");
                    return;
                }
                // Stops the countdown loop before moving on; the code is not verified here and
                // travels to the next screen in the extras.
                timeSeconds = 0;
                Intent intent = new Intent();
                intent.setClass(this,ImproveInformationActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("verifyCode",codes);
                // The password is passed on as the output of getSHA256, not as the typed text.
                intent.putExtra("passWord", StringUtil.getInstance().getSHA256(pwd));
                AppManager.jump(intent);

                break;
        }
    }


    /**
     * Runs a background loop that shows the remaining seconds once a second. Starting from 60 it
     * shows 60, 59 and so on down to 1, then restores the label after about 60 seconds, unless
     * timeSeconds is zeroed or isTimeOut is raised first.
     */
    private void timeCutDown(){
        isStartWait = true;
        timeSeconds = 60;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isTimeOut == false && timeSeconds > 0){
                    showTimeCountDown(timeSeconds);
                    timeSeconds --;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The value -1 tells showTimeCountDown to restore the original button text;
                // clearing isStartWait afterwards allows code requests again.
                showTimeCountDown(-1);
                isStartWait = false;
            }
        }).start();
    }
    /**
     * Posts the label change to the main thread, because the countdown runs on a worker thread and
     * views may only be changed on the main thread; -1 restores the default text, and any other
     * value shows, for example, "45s".
     */
    private void showTimeCountDown (final int seconds){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seconds == -1){
                    getVerifyCode.setText(getResources().getString(R.string.get_verify_code));
                }else {
                    getVerifyCode.setText(seconds + "s");
                }
            }
        });
    }

    private void getVerifyCode(String phone) {
        // Builds a GET URL with the phone as its only query parameter.
        String url = HttpUrl.baseUrl+HttpUrl.GetVerifyCode+"?phone="+phone;
        OkGoHelp.getInstance().requestGetData(this, url, true, "Loading", new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                // Only a toast is shown here; the caller has already started the button countdown.
                showToast(getResources().getString(R.string.get_verify_code_success));

            }

            @Override
            public void onFail(String data) {
                // The server's failure text is shown to the user as a toast.
                super.onFail(data);
                showToast(data);
            }
        });
    }

    //检验手机是否注册
    private void checkPhoneNumber(final String phoneNumber){
        // The server receives the number under the "username" key.
        Map<String,String> params = new HashMap<>();
        params.put("username",phoneNumber);
        OkGoHelp.getInstance().requestDataTemporary(this, params, HttpUrl.checkPhoneNumber, true, getResources().getString(R.string.loading_text), false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.e("info","校验手机号："+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optBoolean yields false when "data" is missing or unreadable, so such a
                    // reply counts as unregistered and goes on to request a code.
                    boolean isRegister = jsonObject.optBoolean("data");
                    if ( isRegister == true){
                        showToast("当前手机号已经注册");
                    }else {
                        // The countdown starts before the code request is sent, so the button
                        // stays locked even if that request then fails.
                        timeCutDown();
                        getVerifyCode(phoneNumber);
                    }
                } catch (JSONException e) {
                    // A malformed reply only prints the stack trace; no countdown starts and no
                    // message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String data) {
                // Only the base handling runs; unlike the failure path in getVerifyCode, no toast
                // is shown.
                super.onFail(data);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the countdown thread once the activity starts finishing, as the back-area button
        // does.
        timeSeconds = 0;
        isTimeOut = true;
    }
}
