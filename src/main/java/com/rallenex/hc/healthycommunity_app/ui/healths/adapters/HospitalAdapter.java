/*
 * Fills a hospital list row from a HospitalBean.RecordsBean with the hospital name, the note and
 * an image loaded into the header view through GlideManage.intoRoundR. convert is called for each
 * bound row and only reads from the item.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.HospitalBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * Describe: 医院
 */
public class HospitalAdapter extends BaseQuickAdapter<HospitalBean.RecordsBean, BaseViewHolder> {


    public HospitalAdapter(int layoutResId, List<HospitalBean.RecordsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HospitalBean.RecordsBean item) {

        helper.setText(R.id.txt_name, item.getHospitalName());
        helper.setText(R.id.txt_content, item.getNote());
        ImageView imgHeader = helper.getView(R.id.img_header);
        GlideManage.intoRoundR(item.getImage(), imgHeader);
    }
}
