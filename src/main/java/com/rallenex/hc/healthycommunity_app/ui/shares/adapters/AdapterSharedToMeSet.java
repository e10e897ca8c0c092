/*
 * Binds SharedToMeSetBean rows showing the feature name and an icon picked by feature id. These
 * rows have no checkbox and register no child clicks, so they only display state.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.shares.SharedToMeSetBean;

import java.util.List;

/**
 * 分享给我的列表
 * <p>
 */

public class AdapterSharedToMeSet extends BaseQuickAdapter<SharedToMeSetBean, BaseViewHolder> {

    public AdapterSharedToMeSet(int layoutResId, @Nullable List<SharedToMeSetBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedToMeSetBean item) {
        helper.setText(R.id.contact_name, item.getFeature());
        //判断 1	健康监测数据		2	配对统计数据		3	备忘录数据
        if (item.getFeatureId() == 1) {
            helper.setImageResource(R.id.contact_icon, R.mipmap.health_share_icon);
        } else if (item.getFeatureId() == 2) {
            helper.setImageResource(R.id.contact_icon, R.mipmap.match_shared_icon);
        } else if (item.getFeatureId() == 3) {
            helper.setImageResource(R.id.contact_icon, R.mipmap.memorandum_shared_icon);
        }
    }
}
