/*
 * Renders report rows with labelled name, age and time. A view action is shown only when the
 * report URL ends in one of three file types.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.LatestReportBean;

import java.util.List;

/**
 * Describe:报告列表
 */
public class ReprotListAdapter extends BaseQuickAdapter<LatestReportBean,BaseViewHolder> {

    public ReprotListAdapter(int layoutResId,  List<LatestReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestReportBean item) {
        helper.setText(R.id.txt_name,"姓名："+item.getName());
        helper.setText(R.id.txt_age,"年龄："+item.getAge());
        helper.setText(R.id.txt_time,"时间："+item.getReportTime());

        String reportUrl = item.getReportUrl();

        // String.endsWith is case-sensitive and matches only the exact tail. So ".pdf" gives
        // "查看PDF" (view PDF), ".jpg" or ".png" gives "查看图片" (view image), and anything else, e.g.
        // "a.PDF" or ".jpeg", hides the label. The visible branches set visibility again because
        // rows are recycled.
        if(reportUrl.endsWith(".pdf")){
            helper.setText(R.id.txt_check,"查看PDF");
            helper.setVisible(R.id.txt_check,true);
        }else if(reportUrl.endsWith(".jpg")||reportUrl.endsWith(".png")){
            helper.setText(R.id.txt_check,"查看图片");
            helper.setVisible(R.id.txt_check,true);
        }else {
            helper.setVisible(R.id.txt_check,false);
        }
    }
}
