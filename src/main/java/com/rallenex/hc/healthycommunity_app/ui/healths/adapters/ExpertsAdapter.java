/*
 * Fills an expert-team row from an ExpertsBean. The group name goes in the name view, the class
 * name in the content view, and the head image in the header view through GlideManage.intoRoundR.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.ExpertsBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * Describe: 专家团队
 */
public class ExpertsAdapter extends BaseQuickAdapter<ExpertsBean, BaseViewHolder> {
    public ExpertsAdapter(int layoutResId, List<ExpertsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertsBean item) {
        helper.setText(R.id.txt_name, item.getGroupName());
        // txt_content receives getClassName here, so this row's content line shows the class name.
        helper.setText(R.id.txt_content, item.getClassName());
        ImageView imgHeader = helper.getView(R.id.img_header);
        GlideManage.intoRoundR(item.getHead(), imgHeader);
    }
}
