/*
 * Detail screen for a friend request or a group join request. initView reads a FriendMessageBean
 * from the "data" extra and picks one of two texts. With no target group id it shows the
 * requester's head and a friend-request line; otherwise it shows the joiner's head and a line
 * naming the group kind and target nickname. Confirm and refuse both call agreeAdd, which posts an
 * agree code, plus whichever target ids are set, to HttpUrlWc.getAgree. On success it shows a
 * toast, posts RxBus events and closes the screen.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.base.BaseActivity;
import com.rallenex.hc.healthycommunity_app.beans.messages.FriendMessageBean;
import com.rallenex.hc.healthycommunity_app.http.HttpUrlWc;
import com.rallenex.hc.healthycommunity_app.http.NetWorkCallBack;
import com.rallenex.hc.healthycommunity_app.http.OkGoHelp;
import com.rallenex.hc.healthycommunity_app.rxbus.MsgEvent;
import com.rallenex.hc.healthycommunity_app.rxbus.RxBus;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.HashMap;
import java.util.Map;

public class FriendItemActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Read once in initView and used by both the display and agreeAdd, so the "data" extra must be
     * present.
     */
    private FriendMessageBean data;

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        data = (FriendMessageBean) getIntent().getSerializableExtra("data");
        // A null or empty target group id marks a one-to-one friend request; any group id switches
        // to the join-request text.
        if (TextUtils.isEmpty(data.getTargetGroupid())) {
            GlideManage.intoRound(data.getTargetHead(), imgHeader);
            txtName.setText(data.getTargetNickname() + "\n申请添加你为好友");
        } else {
            String groupStr = "群组";
            // type 1, 2 and 3 pick the three labels, and any other value keeps the default label
            // set just above.
            switch (data.type) {
                case 1:
                    groupStr = "群组";
                    break;
                case 2:
                    groupStr = "社群";
                    break;
                case 3:
                    groupStr = "团队";
                    break;
            }
            // For group requests the head image and name shown belong to the joiner, read from
            // public fields, while the target nickname names the group.
            GlideManage.intoRound(data.joinHead, imgHeader);
            txtName.setText(data.joinNickname + "\n申请添加你的" + groupStr + "-" + data.getTargetNickname());
        }
    }

    @OnClick({R.id.iv_back, R.id.refused, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.refused:
                // Refuse sends agree code 2 and confirm sends 0; no other code is used here.
                agreeAdd(2);
                break;
            case R.id.confirm:
                agreeAdd(0);
                break;
        }
    }

    private void agreeAdd(final int agree) {
        Map<String, Object> map = new HashMap<>();
        map.put("agree", agree);
        // Only non-empty ids are sent, so a friend request carries targetUserid, a group request
        // carries targetGroupid, and both are sent if both are set.
        if (!TextUtils.isEmpty(data.getTargetUserid())) {
            map.put("targetUserid", data.getTargetUserid());
        }
        if (!TextUtils.isEmpty(data.getTargetGroupid())) {
            map.put("targetGroupid", data.getTargetGroupid());
        }
        // The request is cancelable and uses an empty loading message.
        OkGoHelp.getInstance().requestPostDataHead(this, HttpUrlWc.getAgree, map, true, "", new NetWorkCallBack() {
            @Override
            public void onSuccess(String successStr) {
                // Only acceptance posts event 10004; both outcomes then post 10006 and close the
                // screen.
                if (agree == 0) {
                    FriendItemActivity.this.showToast("同意成功");
                    RxBus.getInstance().post(new MsgEvent(10004, 0, ""));
                } else {
                    FriendItemActivity.this.showToast("拒绝成功");
                }
                RxBus.getInstance().post(new MsgEvent(10006, 0, ""));
                FriendItemActivity.this.finish();
            }
        });
    }

}
