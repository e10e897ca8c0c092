/*
 * Binds StudyBean.RecordsBean articles into a compact row of header image, title and the brief
 * field as body text. No child click targets or like state are set here, so only a row click set
 * up by the host applies.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class HealthAdapter1 extends BaseQuickAdapter<StudyBean.RecordsBean, BaseViewHolder> {

    public HealthAdapter1(int layoutResId, List<StudyBean.RecordsBean> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean item) {


        ImageView imgHeader = helper.getView(R.id.img_header);

        GlideManage.intoRoundR(item.getImage(), imgHeader);
        helper.setText(R.id.txt_title, item.getTitle());
        helper.setText(R.id.txt_content, item.brief);



    }
}
