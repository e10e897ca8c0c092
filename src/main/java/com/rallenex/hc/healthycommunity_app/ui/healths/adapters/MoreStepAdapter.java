/*
 * Shows one history-step record per row: the date text and the step count with a 步 suffix, e.g. a
 * step value of 8000 becomes "8000步". No images or click targets are bound.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.StepListBean;

import java.util.List;

/**
 * Describe: 历史步数
 */
public class MoreStepAdapter extends BaseQuickAdapter<StepListBean.RecordsBean, BaseViewHolder> {
    public MoreStepAdapter(int layoutResId, List<StepListBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StepListBean.RecordsBean item) {

        helper.setText(R.id.txt_time,item.getDate());
        helper.setText(R.id.txt_step,item.getStep()+"步");


    }
}
