/*
 * Binds group members to rows showing a name and a round avatar from the member's head value, with
 * no selection state.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupMemberBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class GroupDetailAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

    public GroupDetailAdapter(int layoutResId, @Nullable List<GroupMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        // The nickname is preferred, and the username is shown when the nickname is null or empty,
        // the same rule as DeleteMemberAdapter.
        helper.setText(R.id.txt_name, TextUtils.isEmpty(item.getNickname()) ? item.getUsername() : item.getNickname());
        GlideManage.intoRound(item.getHead(), (ImageView) helper.getView(R.id.img_header));
    }
}
