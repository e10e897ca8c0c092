/*
 * Binds StudyBean.RecordsBean articles into a row that shows just the header image, loaded through
 * GlideManage.intoRoundR, and the title. The item's other fields, such as brief or like data, are
 * not read.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class HealthAdapter2 extends BaseQuickAdapter<StudyBean.RecordsBean, BaseViewHolder> {

    public HealthAdapter2(int layoutResId, List<StudyBean.RecordsBean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean item) {


        ImageView imgHeader = helper.getView(R.id.img_header);

        GlideManage.intoRoundR(item.getImage(), imgHeader);
        helper.setText(R.id.txt_title, item.getTitle());



    }
}
