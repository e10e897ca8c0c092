/*
 * Binds MySharedItemBean rows that list each shared feature by name. Each row has a checkbox
 * showing whether sharing is enabled and an icon chosen by feature id. Taps on the checkbox are
 * delivered as child clicks, so the screen can toggle that feature.
 */
package com.rallenex.hc.healthycommunity_app.ui.shares.adapters;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.shares.MySharedItemBean;

import java.util.List;

/**
 * 我的分享给的适配器
 * <p>
 * 可设置状态
 */

public class AdapterSharedPersonSet extends BaseQuickAdapter<MySharedItemBean, BaseViewHolder> {

    public AdapterSharedPersonSet(int layoutResId, @Nullable List<MySharedItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySharedItemBean item) {
        helper.setText(R.id.contact_name, item.getFeature());
        CheckBox checkBox = helper.getView(R.id.shared_state);
        checkBox.setChecked(item.isEnabled());
        // Only ids 1, 2 and 3 set an icon; any other id leaves the image view as it was, which in
        // a reused row is the previous item's icon.
        switch (item.getFeatureId()) {
            case 1:
                helper.setImageResource(R.id.contact_icon, R.mipmap.health_share_icon);
                break;
            case 2:
                helper.setImageResource(R.id.contact_icon, R.mipmap.match_shared_icon);
                break;
            case 3:
                helper.setImageResource(R.id.contact_icon, R.mipmap.memorandum_shared_icon);
                break;
        }
        helper.addOnClickListener(R.id.shared_state);
    }
}
