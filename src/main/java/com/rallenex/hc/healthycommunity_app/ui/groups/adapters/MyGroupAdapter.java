/*
 * Binds each group to a row with its name in tv_name and its head image loaded round into
 * img_header. Unlike CommunityAdapter2, it registers no button clicks and ignores the joined
 * value.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.GroupBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> {

    public MyGroupAdapter(int layoutResId, @Nullable List<GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        helper.setText(R.id.tv_name, item.getGroupName());
        GlideManage.intoRound(item.getHead(), (ImageView) helper.getView(R.id.img_header));
    }
}
