/*
 * Binds each friend search result to a row: the nickname goes in tv_name, the username after an
 * account label goes in tv_userName, and the avatar is loaded round into img_header.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendSearchBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AddFriendAdapter extends BaseQuickAdapter<FriendSearchBean, BaseViewHolder> {

    public AddFriendAdapter(int layoutResId, @Nullable List<FriendSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendSearchBean item) {
        helper.setText(R.id.tv_name, item.getTargetNickname());
        // The label is joined in code with string concatenation, so a null username shows as the
        // text null after the label.
        helper.setText(R.id.tv_userName, "账号:" + item.getTargetUsername());
        GlideManage.intoRound(item.getTargetHead(), (ImageView) helper.getView(R.id.img_header));

    }
}
