/*
 * Fills each list row from a FriendMessageBean. A row is either a friend request from a user or
 * someone's request to join one of your groups. The kind decides which fields supply the avatar,
 * the name and the content text. The agree value then sets the status: 0 shows an "agreed" label,
 * 1 shows the clickable message_state1, and 2 shows a "refused" label.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.messages.FriendMessageBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * des:好友消息
 */
public class FriendMessageAdapter extends BaseQuickAdapter<FriendMessageBean, BaseViewHolder> {

    public FriendMessageAdapter(int layoutResId, List<FriendMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendMessageBean item) {
        // message_state1 is the child click target, and it is visible only for pending (agree 1)
        // rows.
        helper.addOnClickListener(R.id.message_state1);
        ImageView imageView = helper.getView(R.id.head_img);
        // A row is a friend request only when it has no target group id and does have a target
        // user id. Every other combination, including both ids empty, goes to the join-request
        // branch.
        if (TextUtils.isEmpty(item.getTargetGroupid()) && !TextUtils.isEmpty(item.getTargetUserid())) {//好友
            GlideManage.intoRound(item.getTargetHead(), imageView);
            helper.setText(R.id.name, item.getTargetNickname());
            // agree values other than 0, 1 and 2 match no case. They leave message_content and
            // both status views as the reused row last had them.
            switch (item.getAgree()) {
                case 0://同意
                    helper.setText(R.id.message_content, "申请添加你为好友");
                    helper.setText(R.id.message_state, "已同意");
                    helper.setVisible(R.id.message_state, true);
                    helper.setVisible(R.id.message_state1, false);
                    break;
                case 1://未操作
                    helper.setText(R.id.message_content, "申请添加你为好友");
                    helper.setVisible(R.id.message_state, false);
                    helper.setVisible(R.id.message_state1, true);
                    break;
                case 2://拒绝
                    helper.setText(R.id.message_content, "申请添加你为好友");
                    helper.setText(R.id.message_state, "已拒绝");
                    helper.setVisible(R.id.message_state, true);
                    helper.setVisible(R.id.message_state1, false);
                    break;
            }
        } else {
            //入群申请
            GlideManage.intoRound(item.joinHead, imageView);
            // type 1, 2 and 3 pick the group kind word, and any other type keeps the default.
            // Example: type 2 with target nickname "A" gives "申请加入您的社群-A".
            String name = "群组";//群组（type="1"）、社群（type:"2"）、团队（type:"3"）
            switch (item.type) {
                case 1:
                    name = "群组";
                    break;
                case 2:
                    name = "社群";
                    break;
                case 3:
                    name = "团队";
                    break;
            }
            helper.setText(R.id.name, item.joinNickname);
            switch (item.getAgree()) {
                case 0://同意
                    helper.setText(R.id.message_content, "申请加入您的" + name + "-" + item.getTargetNickname());
                    helper.setText(R.id.message_state, "已同意");
                    helper.setVisible(R.id.message_state, true);
                    helper.setVisible(R.id.message_state1, false);
                    break;
                case 1://未操作
                    helper.setText(R.id.message_content, "申请加入您的" + name + "-" + item.getTargetNickname());
                    helper.setText(R.id.message_state, "同意");
                    // The label text set just above stays hidden here, because only the clickable
                    // message_state1 shows for a pending request.
                    helper.setVisible(R.id.message_state, false);
                    helper.setVisible(R.id.message_state1, true);
                    break;
                case 2://拒绝
                    helper.setText(R.id.message_content, "申请加入您的" + name + "-" + item.getTargetNickname());
                    helper.setText(R.id.message_state, "已拒绝");
                    helper.setVisible(R.id.message_state, true);
                    helper.setVisible(R.id.message_state1, false);
                    break;
            }
        }

    }
}
