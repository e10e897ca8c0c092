/*
 * Detail screen for a family-member invitation. initView reads a FamilyMessageBean from the intent
 * extra "familyMessage" and shows its head image, nickname and content. The confirm and refuse
 * buttons both post the message's entity id and an accepted flag to acceptOrRefuseShare. On
 * success an RxBus MsgEvent of type RX_MSG_OPERATE_FAMILY_MSG carries 1 for accept or 0 for refuse
 * so that listeners elsewhere can react, and the activity then closes. On failure the activity
 * stays open and shows the error as a toast.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.messages.FamilyMessageBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.rxbus.RxConstantH;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.HashMap;
import java.util.Map;

public class FamilyItemActivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.invitation_img)
    ImageView invitationImg;
    @BindView(R.id.invitation_des)
    TextView invitationDes;
    @BindView(R.id.friend_account)
    TextView friendAccount;
    @BindView(R.id.refused)
    Button refused;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * Set once from the intent in getIntentData. The click handler reads its entity id, so it must
     * be non-null before confirm or refuse is pressed.
     */
    private FamilyMessageBean familyMessageBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_invatation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        middleTitle.setText("详情");
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        familyMessageBean = (FamilyMessageBean) intent.getSerializableExtra("familyMessage");
        // A missing extra leaves the views at their layout defaults instead of failing here.
        if (familyMessageBean != null) {
            GlideManage.intoRound(familyMessageBean.getHead(), invitationImg);
            friendAccount.setText(familyMessageBean.getNickname());
            invitationDes.setText(familyMessageBean.getContent());
        }
    }

    @OnClick({R.id.back_btn, R.id.refused, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm:
                // Both buttons share one request and differ only in the accepted flag.
                confirmOrRefuse(familyMessageBean.getEntityId(), true);
                break;
            case R.id.refused:
                confirmOrRefuse(familyMessageBean.getEntityId(), false);
                break;
        }
    }

    /**
     * 同意或者拒绝家庭成员邀请
     *
     * @param isConfirm true 同意，
     */
    public void confirmOrRefuse(String entityId, final boolean isConfirm) {
        Map<String, Object> parMap = new HashMap<>();
        parMap.put("id", entityId);
        // accepted is sent as a boolean value, not as a string.
        parMap.put("accepted", isConfirm);
        // The request is cancelable and shows the loading_text string while it runs, with this
        // activity serving as the status view.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrl.acceptOrRefuseShare, parMap, true, getResources().getString(R.string.loading_text), new NetWorkCallBack() {
            @Override
            public void onSuccess(String successStr) {
                Log.e("info", "同意或者拒绝之后返回的数据：" + successStr);
                // The int in the event tells listeners which choice was made, 1 for accepted and 0
                // for refused; the string part is left empty.
                if (isConfirm) {
                    MsgEvent msgEvent = new MsgEvent(RxConstantH.RX_MSG_OPERATE_FAMILY_MSG, 1, "");
                    RxBus.getInstance().post(msgEvent);
                } else {
                    MsgEvent msgEvent = new MsgEvent(RxConstantH.RX_MSG_OPERATE_FAMILY_MSG, 0, "");
                    RxBus.getInstance().post(msgEvent);
                }
                // The screen closes only after a successful answer, so after a failure the user
                // stays here and can press again.
                FamilyItemActivity.this.finish();
            }

            @Override
            public void onFail(String errorMsg) {
                // The base failure handling runs first, and then the error message is shown as a
                // toast.
                super.onFail(errorMsg);
                FamilyItemActivity.this.showToast(errorMsg);
            }
        });
    }
}
