/*
 * Shows each chosen friend as a round avatar only, taken from the wrapped friend's head value; no
 * name or selection icon is bound.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.groups.FriendsBean;
import com.rallenex.hc.healthycommunity_app.beans.groups.ListItemModel;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<ListItemModel<FriendsBean>, BaseViewHolder> {

    public SelectMemberAdapter(int layoutResId, @Nullable List<ListItemModel<FriendsBean>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItemModel<FriendsBean> item) {
        // Reads item.data directly, so every item must wrap a non-null friend.
        GlideManage.intoRound(item.data.getTargetHead(),  (ImageView) helper.getView(R.id.img_header));
    }
}
