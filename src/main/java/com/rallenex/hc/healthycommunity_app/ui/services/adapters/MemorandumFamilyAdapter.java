/*
 * Binds each family member bean to a row: the head image goes into family_icon as a round image
 * through GlideManage, and the nickname goes into family_name.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.services.MemorandumFamilyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * 备忘添加的家人
 */

public class MemorandumFamilyAdapter extends BaseQuickAdapter<MemorandumFamilyBean, BaseViewHolder> {
    public MemorandumFamilyAdapter(int layoutResId, List<MemorandumFamilyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemorandumFamilyBean item) {
        ImageView carIcon = helper.getView(R.id.family_icon);
        // Rounding and loading of the head image are left entirely to GlideManage.
        GlideManage.intoRound(item.getHead(),carIcon);
        helper.setText(R.id.family_name,item.getNickname());
    }
}
