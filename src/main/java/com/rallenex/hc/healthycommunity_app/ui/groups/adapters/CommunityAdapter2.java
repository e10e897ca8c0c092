/*
 * Renders group rows with a name, a round avatar and an action button whose label depends on the
 * joined value: 2 gives the chat label, and any other value gives the join label.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class CommunityAdapter2 extends BaseQuickAdapter<GroupBean, BaseViewHolder> {
    private Context mContext;
    public CommunityAdapter2(int layoutResId, @Nullable List<GroupBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        // Registered on every bind so that the child-click listener set in SearchGroupActivity
        // receives taps on this button.
        helper.addOnClickListener(R.id.tv_btn);
        helper.setText(R.id.tv_name, item.getGroupName());
        GlideManage.intoRound(item.getHead(), (ImageView) helper.getView(R.id.img_header));
        // This test must match the one in SearchGroupActivity's click handler so the label agrees
        // with the action taken.
        if (item.getJoined() == 2) {
            helper.setText(R.id.tv_btn, "聊天");
        } else {
            helper.setText(R.id.tv_btn, "加入");
        }
    }

}
