/*
 * Binds DepartBean items into list rows. Each call to convert fills the name and note text views
 * and loads the item's image into the header view through GlideManage.intoRoundR. The caller
 * passes the item layout and the data list through the constructor.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.DepartBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * Describe: 科室
 */
public class DepartmentAdapter extends BaseQuickAdapter<DepartBean, BaseViewHolder> {

    public DepartmentAdapter(int layoutResId, List<DepartBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DepartBean item) {

        helper.setText(R.id.txt_name, item.getDepartName());
        helper.setText(R.id.txt_content, item.getNote());
        ImageView imgHeader = helper.getView(R.id.img_header);
        GlideManage.intoRoundR(item.getImage(), imgHeader);
    }
}
