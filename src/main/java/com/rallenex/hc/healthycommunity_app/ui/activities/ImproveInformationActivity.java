/*
 * Collects the user's gender and at least one hobby, then completes either a phone-number
 * registration or a WeChat-login phone binding. On start it requests the hobby list from the
 * server, falling back to three fixed names when the list comes back empty, and shows the hobbies
 * in a two-column grid whose taps toggle entries in selectedHobbies. The launching intent decides
 * the mode: a serialized wxBindPhone extra selects binding, otherwise the phone, verification code
 * and password extras are kept for registration. The submit button checks sex and selectedHobbies,
 * joins the hobbies with commas into the remark field and posts the form; on success it closes
 * this page together with the page that opened the flow.
 */
package com.rallenex.hc.healthycommunity_app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.login.WxLoginBindPhoneNunmberBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.beans.register.UserHobbyBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.ui.adapters.AdapterUserHobbies;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;
import com.rallenex.hc.healthycommunity_app.utils.wx.WxUtils;
import com.rallenex.hc.healthycommunity_app.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善资料页面
 */
public class ImproveInformationActivity extends BaseActivity {

    @BindView(R.id.back_area)
    FrameLayout backArea;
    @BindView(R.id.man_icon)
    ImageView manIcon;
    @BindView(R.id.man_text)
    TextView manText;
    @BindView(R.id.man_area)
    LinearLayout manArea;
    @BindView(R.id.woman_icon)
    ImageView womanIcon;
    @BindView(R.id.woman_text)
    TextView womanText;
    @BindView(R.id.woman_area)
    LinearLayout womanArea;
    @BindView(R.id.hobbies)
    RecyclerView hobbies;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    //当前选中的是否为男性性别
    private boolean manSelected;
    //当前选中的是否是女性性别
    private boolean womanSelected;
    //适配器
    private AdapterUserHobbies adapterUserHobbies;
    /**
     * Backing list for the hobby grid, filled by the hobby request and handed by reference to the
     * adapter, so the selected flags set on its beans are what the grid draws.
     */
    private List<UserHobbyBean> userHobbyBeanList = new ArrayList<>();

    //手机号码
    private String phoneNumber;
    //验证码
    private String verifyCode;
    //密码
    private String password;
    //性别
    private int sex = -1;
    //选择的爱好
    private List<String> selectedHobbies = new ArrayList<>();
    //微信登录绑定手机号码的bean 当不为空的时候，执行微信登录绑定手机号逻辑
    private WxLoginBindPhoneNunmberBean wxLoginBindPhoneNunmberBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_improve_information;
    }

    /**
     * Starts the hobby request before reading the intent; the hobby callback uses none of the
     * intent fields, so neither step depends on the other.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化爱好数据
        initHobyData();
        //获取获得的数据
        getIntentData();
    }

    /**
     * 获取获得的数据
     */
    private void getIntentData() {
        // The mode is fixed here once: a non-null wxBindPhone extra means binding, and then the
        // phone, code and password extras are never read, so those fields stay null and only
        // startBindPhone has the data it needs.
        Intent intent = getIntent();
        //判断是否为绑定微信 用于执行绑定逻辑
        if (intent.getSerializableExtra("wxBindPhone") != null) {
            wxLoginBindPhoneNunmberBean = (WxLoginBindPhoneNunmberBean) intent.getSerializableExtra("wxBindPhone");
            Log.e("info","当前为微信登录，绑定电话号码");
        }else {
            //获取手机号
            phoneNumber = intent.getStringExtra("phone");
            //获取验证码
            verifyCode = intent.getStringExtra("verifyCode");
            //获取密码
            password = intent.getStringExtra("passWord");
            Log.e("info","当前为手机号注册，完善信息");
        }
    }

    /**
     * 初始化爱好数据
     */
    private void initData(List<UserHobbyBean> userHobbyBeanList) {
        // Only the first call builds the grid, with two columns, 10-unit item spacing and the
        // toggle listener; later calls just swap the data, so the decoration and listener are not
        // added twice.
        if (adapterUserHobbies == null) {
            adapterUserHobbies = new AdapterUserHobbies(R.layout.adapter_hobby_item, userHobbyBeanList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            hobbies.setLayoutManager(gridLayoutManager);
            hobbies.addItemDecoration(new SpaceItemDecoration(10));
            hobbies.setAdapter(adapterUserHobbies);
            adapterUserHobbies.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Keeps the bean's selected flag and selectedHobbies in step: selecting
                    // appends the name and deselecting removes its first match, so names stay in
                    // tap order, e.g. tapping B, then A, then B again leaves [A]. The list read
                    // here is the one passed to initData on its first call.
                    if (userHobbyBeanList.get(position).isSelected()) {
                        userHobbyBeanList.get(position).setSelected(false);
                        selectedHobbies.remove(userHobbyBeanList.get(position).getHobbyName());
                    } else {
                        userHobbyBeanList.get(position).setSelected(true);
                        selectedHobbies.add(userHobbyBeanList.get(position).getHobbyName());
                    }
                    // Redraws the whole grid so the tapped cell shows its new selected state.
                    adapterUserHobbies.notifyDataSetChanged();
                }
            });
        } else {
            adapterUserHobbies.setNewData(userHobbyBeanList);
        }
    }

    /**
     * 初始化爱好
     */
    private void initHobyData() {
        // Posts to the hobby endpoint with a loading message; the body is expected to be a bare
        // JSON array of hobby-name strings, and each string becomes an unselected bean.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.getHobies, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("info", "获取到的爱好枚举数据：" + s);
                try {
                    //用数组获取数据
                    JSONArray jsonArray = new JSONArray(s);
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            UserHobbyBean userHobbyBean = new UserHobbyBean();
                            userHobbyBean.setHobbyName(jsonArray.getString(i));
                            userHobbyBeanList.add(userHobbyBean);
                        }
                    }
                    //当列表为空的时候 直接填充数据进列表
                    if (userHobbyBeanList.size() == 0) {
                        UserHobbyBean userHobbyBean1 = new UserHobbyBean();
                        userHobbyBean1.setHobbyName("舞蹈");
                        userHobbyBeanList.add(userHobbyBean1);
                        UserHobbyBean userHobbyBean2 = new UserHobbyBean();
                        userHobbyBean2.setHobbyName("唱歌");
                        userHobbyBeanList.add(userHobbyBean2);
                        UserHobbyBean userHobbyBean3 = new UserHobbyBean();
                        userHobbyBean3.setHobbyName("绘画");
                        userHobbyBeanList.add(userHobbyBean3);
                    }
                    initData(userHobbyBeanList);
                } catch (JSONException e) {
                    // A body that is not a JSON array is only logged; initData is not called, so
                    // the grid gets no items.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // On a network failure only the error text is shown, and the fallback hobbies are
                // not loaded.
                showToast(e);
            }
        });
    }

    @OnClick({R.id.back_area, R.id.man_area, R.id.woman_area, R.id.login_btn})
    public void onViewClicked(View view) {
        // Handles the four clickable views wired up by the binding class; the two gender areas are
        // mutually exclusive and change only sex and their styling.
        switch (view.getId()) {
            case R.id.back_area:
                //关闭页
                finish();
                break;
            case R.id.man_area:
                //选择为男 修改样式
                manArea.setBackgroundResource(R.drawable.background_sex_selected);
                manIcon.setImageResource(R.mipmap.selected_man);
                manText.setTextColor(ContextCompat.getColor(this, R.color.white));
                //女性还原未选中
                womanArea.setBackgroundResource(R.drawable.background_sex_unselected);
                womanIcon.setImageResource(R.mipmap.unselected_woman);
                womanText.setTextColor(ContextCompat.getColor(this, R.color.color_535353));
                // 1 marks the man choice; both submit paths send it as gender.
                sex = 1;
                break;
            case R.id.woman_area:
                //设置被选中
                womanArea.setBackgroundResource(R.drawable.background_sex_selected);
                womanIcon.setImageResource(R.mipmap.selected_woman);
                womanText.setTextColor(ContextCompat.getColor(this, R.color.white));
                //男性还原未选中
                manArea.setBackgroundResource(R.drawable.background_sex_unselected);
                manIcon.setImageResource(R.mipmap.unselected_man);
                manText.setTextColor(ContextCompat.getColor(this, R.color.color_535353));
                // 0 marks the woman choice; sex stays -1 until either area is tapped.
                sex = 0;
                break;
            case R.id.login_btn:
                //判断当前是否为微信登录绑定手机号
                if (wxLoginBindPhoneNunmberBean != null) {
                    startBindPhone();
                } else {
                    //启动注册
                    startRegisting();
                }
                break;
        }
    }

    /**
     * 启动注册
     */
    private void startRegisting() {
        //判断是否选择了性别
        if (sex == -1) {
            // A sex of -1 means no gender area was tapped, so nothing is sent.
            showToast("请先选择性别");
            return;
        }
        //判断是否选择了爱好
        if (selectedHobbies.size() == 0) {
            showToast("请选择至少一个爱好");
            return;
        }
        //爱好
        String hobbyList = "";
        //拼接数据
        for (String selectedHobby : selectedHobbies) {
            // Joins the names in tap order with commas and no trailing separator, e.g. [A, B]
            // gives "A,B".
            if (TextUtils.isEmpty(hobbyList)) {
                hobbyList = selectedHobby;
            } else {
                hobbyList = hobbyList + "," + selectedHobby;
            }
        }

        // Registration form: the intent phone as username, the intent code and password, gender 1
        // or 0, and the joined hobbies in remark.
        Map<String, Object> registMap = new HashMap<>();
        //手机号码
        registMap.put("username", phoneNumber);
        //验证码
        registMap.put("verifyCode", verifyCode);
        //密码
        registMap.put("password", password);
        //性别
        registMap.put("gender", sex);
        //兴趣爱好放入该字段
        registMap.put("remark", hobbyList);
        String loginUrl = HttpUrl.baseUrl + HttpUrl.Register;
        OkGoHelp.getInstance().requestDataTemporary(this, registMap, loginUrl, true, "Loading", false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Success needs both a data key and code 200. Code 40010 gets a fixed
                    // already-registered message, and any other code, or a body without data,
                    // shows the server's msg.
                    if (jsonObject != null && jsonObject.has("data")) {
                        //注册成功
                        if (jsonObject.getInt("code") == 200) {
                            // Also closes the registration page still on the back stack, so both
                            // steps of the flow end together.
                            showToast("注册成功");
                            //关闭注册页
                            AppManager.finishActivity(RegisterActivity.class);
                            //关闭本页
                            finish();
                        } else {
                            //提示异常
                            if (jsonObject.getInt("code") == 40010) {
                                showToast("电话号码已注册！");
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable body, or a missing code or msg key, ends here and shows a
                    // generic failure toast.
                    showToast("登录失败");
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                showToast(e);
            }
        });
    }

    /**
     * 执行绑定手机号码逻辑
     */
    private void startBindPhone() {
        //判断是否选择了性别
        if (sex == -1) {
            showToast("请先选择性别");
            return;
        }
        //判断是否选择了爱好
        if (selectedHobbies.size() == 0) {
            showToast("请选择至少一个爱好");
            return;
        }
        //爱好
        String hobbyList = "";
        //拼接数据
        for (String selectedHobby : selectedHobbies) {
            if (TextUtils.isEmpty(hobbyList)) {
                hobbyList = selectedHobby;
            } else {
                hobbyList = hobbyList + "," + selectedHobby;
            }
        }
        // Binding form: phone, password and verification code come from the bean passed in the
        // intent, plus the WeChat code held by WxUtils and the same gender and remark values that
        // registration sends.
        Map<String, Object> weChatPhone = new HashMap<>();
        //电话号码
        weChatPhone.put("username", wxLoginBindPhoneNunmberBean.getUserPhoneNumber());
        //密码
        weChatPhone.put("password", wxLoginBindPhoneNunmberBean.getPassword());
        //验证码
        weChatPhone.put("verifyCode", wxLoginBindPhoneNunmberBean.getVerifyCode());
        //微信临时返回的标识
        weChatPhone.put("code", WxUtils.getInstance().code);
        weChatPhone.put("gender", sex);
        //兴趣爱好放入该字段
        weChatPhone.put("remark", hobbyList);
        // The bind URL is passed as it is, whereas registration prefixes HttpUrl.baseUrl.
        OkGoHelp.getInstance().requestDataTemporary(this, weChatPhone, HttpUrl.wxBindPhoneNumber, true, "loading", false, new NetWorkCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    //数据
                    if (jsonObject != null && jsonObject.has("data")) {
                        // The data value is parsed as a LoginResponceBean; a missing or empty
                        // token counts as failure even when data is present.
                        LoginResponceBean loginResponceBean = GsonUtil.GsonToBean(jsonObject.optString("data"), LoginResponceBean.class);
                        if (loginResponceBean != null && !TextUtils.isEmpty(loginResponceBean.getToken())) {
                            //令牌
                            PreferencesUtils.putString(ImproveInformationActivity.this, PreferencesUtils.LoginToken, loginResponceBean.getToken());
                            //登录方式
                            PreferencesUtils.putString(ImproveInformationActivity.this, PreferencesUtils.loginWay, PreferencesUtils.wxLogin);
                            //用户信息
                            PreferencesUtils.putLoginUserVoBean(loginResponceBean.getLoginUserVo());
                            //发送登录成功消息
                            MsgEvent<String> loginMess = new MsgEvent<>(RxConstantH.RX_MSG_WX_BIND_SUCCESS, 0, "");
                            // Posts RX_MSG_WX_BIND_SUCCESS with 0 and an empty payload on the
                            // app's RxBus for its subscribers.
                            RxBus.getInstance().post(loginMess);
                            //关闭本页
                            AppManager.finishActivity(BindMobileNumberActivity.class);
                            // Closes the phone-binding page and this one together.
                            finish();
                        } else {
                            showToast("完善用户信息失败");
                        }
                    } else {
                        showToast("完善用户信息失败");
                    }

                } catch (JSONException e) {
                    // Parse errors are only logged; unlike registration, no toast is shown.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                // A network failure shows the same failure message as above, with the error text
                // appended.
                showToast("完善用户信息失败：" + e);
            }
        });


    }

}
