/*
 * Shows the signed-in user's profile from locally stored data and connects each row of the Mine
 * screen to its action. Most rows just open another screen. The QR row builds its popup on first
 * use and then reuses it. Logout asks the server first and clears local state only when that call
 * succeeds. onDestroyView dismisses the popup so it does not outlive the fragment's view.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.App;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseFragment;
import com.rallenex.hc.healthycommunity_app.beans.QRBean;
import com.rallenex.hc.healthycommunity_app.beans.register.LoginResponceBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.ui.activities.ForgetPasswordActivity;
import com.rallenex.hc.healthycommunity_app.ui.activities.LoginActivity;
import com.rallenex.hc.healthycommunity_app.ui.shares.ShareMainActivity;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.PopMyQRCode;
import com.rallenex.hc.healthycommunity_app.ui.userinfo.activitys.WithdrawalListActivity;
import com.rallenex.hc.healthycommunity_app.utils.AppManager;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;
import com.rallenex.hc.healthycommunity_app.utils.GsonUtil;
import com.rallenex.hc.healthycommunity_app.utils.PreferencesUtils;

import io.rong.imkit.RongIM;

/**
 * 我的：头像、昵称、手机号；亲友共享、提现历史、修改密码、我的二维码、退出登录
 */
public class MineFragment extends BaseFragment {

    /**
     * Created on the first QR tap and reused afterwards; set to null in onDestroyView, so a
     * recreated view gets a new popup.
     */
    private PopMyQRCode popMyQRCode;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        showUserInfo(view);
        view.findViewById(R.id.ll_my_qr).setOnClickListener(v -> showMyQRCode());
        view.findViewById(R.id.ll_share).setOnClickListener(v -> AppManager.jump(ShareMainActivity.class));
        view.findViewById(R.id.ll_withdrawal).setOnClickListener(v -> AppManager.jump(WithdrawalListActivity.class));
        //修改密码
        view.findViewById(R.id.ll_change_password).setOnClickListener(v -> AppManager.jump(ForgetPasswordActivity.class, "type", "1"));
        view.findViewById(R.id.txt_logout).setOnClickListener(v -> unLogin());
    }

    /**
     * 显示本地保存的登录用户信息
     */
    private void showUserInfo(View view) {
        LoginResponceBean.LoginUserVoBean user = PreferencesUtils.getLoginUser();
        // When no user is stored, the header views keep whatever the layout gives them.
        if (user == null) {
            return;
        }
        ImageView imgHead = view.findViewById(R.id.img_head);
        TextView txtNickname = view.findViewById(R.id.txt_nickname);
        TextView txtPhone = view.findViewById(R.id.txt_phone);
        GlideManage.intoRound(user.getHead(), imgHead);
        // An empty or missing nickname shows the placeholder "未编辑" (not edited).
        txtNickname.setText(TextUtils.isEmpty(user.getNickname()) ? "未编辑" : user.getNickname());
        // The phone row is filled from username, not from a separate phone field.
        txtPhone.setText(user.getUsername());
    }

    /**
     * 我的二维码：{"zmy_type":1,"data":userId}，扫一扫后打开个人信息
     */
    private void showMyQRCode() {
        if (popMyQRCode == null) {
            popMyQRCode = new PopMyQRCode(mContext);
        }
        // The payload is built again on every tap from type 1 and the currently stored userId, so
        // a changed userId is picked up without recreating the popup.
        QRBean qrBean = new QRBean(1, PreferencesUtils.getString(mContext, PreferencesUtils.userId));
        popMyQRCode.setQRjson("我的二维码", "扫一扫,加我为好友", GsonUtil.GsonString(qrBean));
        popMyQRCode.showPopupWindow();
    }

    /**
     * 退出登录：清除token，退出融云，回到登录页
     */
    private void unLogin() {
        // Local state is cleared only inside onSuccess; this callback adds nothing for a failed
        // request, so the user stays signed in.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.unLogin, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String json) {
                // The token is blanked by its own key, then clean runs; both happen before the IM
                // logout and the jump to the login screen.
                PreferencesUtils.putString(mContext, PreferencesUtils.LoginToken, "");
                PreferencesUtils.clean();
                // The connection flag is reset and the IM session ended only when an IM instance
                // exists; otherwise the flag is left as it was.
                if (RongIM.getInstance() != null) {
                    App.rongConnectStatus = false;
                    RongIM.getInstance().logout();
                }
                // Runs last, so the login screen opens with local credentials already gone.
                AppManager.jumpLogin(LoginActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The popup was built on this fragment's context, so it is dismissed and dropped here; a
        // later view makes a new one.
        super.onDestroyView();
        if (popMyQRCode != null) {
            popMyQRCode.dismiss();
            popMyQRCode = null;
        }
    }
}
