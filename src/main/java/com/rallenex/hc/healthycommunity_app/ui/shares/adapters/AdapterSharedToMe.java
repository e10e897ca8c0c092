/*
 * Binds SharedToMeItemBean rows with a nickname and a head icon. A single edit flag, shared by all
 * rows, switches each row between a trailing arrow and a delete button. convert reads the flag at
 * bind time, so setEdit takes effect only for rows bound afterwards, and rows already on screen
 * need a refresh.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares.adapters;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeItemBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * 分享给我的
 *
 */

public class AdapterSharedToMe extends BaseQuickAdapter<SharedToMeItemBean, BaseViewHolder> {

    private boolean isEdit;

    public AdapterSharedToMe(int layoutResId, @Nullable List<SharedToMeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedToMeItemBean item) {
        helper.setText(R.id.user_name, item.getNickname());
        ImageView icon = helper.getView(R.id.user_icon);
        GlideManage.intoRound(item.getHead(), icon);
        ImageView rightView = helper.getView(R.id.right_icon);
        TextView delView = helper.getView(R.id.delete);
        // In edit mode the delete button replaces the arrow and is registered as a child click;
        // outside edit mode it is hidden and gets no registration here.
        if (isEdit) {
            delView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.delete);
        } else {
            delView.setVisibility(View.GONE);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
