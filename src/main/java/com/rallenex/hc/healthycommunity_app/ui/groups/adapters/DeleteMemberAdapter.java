/*
 * Binds group members to rows showing a display name, a round avatar and a select icon driven by
 * the item's isSelect flag.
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

public class DeleteMemberAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {

    public DeleteMemberAdapter(int layoutResId, @Nullable List<GroupMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean item) {
        // Falls back to the username when the nickname is null or empty.
        helper.setText(R.id.txt_name, TextUtils.isEmpty(item.getNickname()) ? item.getUsername() : item.getNickname());
        GlideManage.intoRound(item.getHead(), (ImageView) helper.getView(R.id.img_header));
        // Both branches set the icon, so a recycled row never keeps another member's state; a
        // changed isSelect shows only after the row is bound again.
        if (item.isSelect) {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_group_select_yes);
        } else {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_group_select_no);
        }
    }
}
