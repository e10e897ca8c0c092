/*
 * Binds each SojournDetailsBean.OverviewBean as a cell of the room detail overview grid. bizkey
 * becomes the caption, and bizvalue is passed to GlideManage.intoCustom as the image source for
 * the icon. SojournDetailActivity lays these cells out three per row.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.sojourns.SojournDetailsBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class SojorunOverAdapter extends BaseQuickAdapter<SojournDetailsBean.OverviewBean, BaseViewHolder> {
    public SojorunOverAdapter(int layoutResId, @Nullable List<SojournDetailsBean.OverviewBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournDetailsBean.OverviewBean item) {
        helper.setText(R.id.txt,item.getBizkey());
        ImageView view = helper.getView(R.id.img);
        GlideManage.intoCustom(item.getBizvalue(),view);

    }
}
