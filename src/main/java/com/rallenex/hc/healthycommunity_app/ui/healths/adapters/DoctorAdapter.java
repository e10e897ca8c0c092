/*
 * Fills a doctor list row from a DoctorBean with a display name, note, title text and a header
 * image loaded through GlideManage.intoRoundR. convert runs once for each bound row and reads only
 * the item it is given.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.DoctorBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class DoctorAdapter extends BaseQuickAdapter<DoctorBean, BaseViewHolder> {
    public DoctorAdapter(int layoutResId, List<DoctorBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorBean item) {
        // TextUtils.isEmpty is true for both null and "", so a doctor with no nickname shows the
        // username instead; e.g. nickname "" and username "li" gives "li".
        helper.setText(R.id.txt_name, TextUtils.isEmpty(item.getNickname()) ? item.getUsername() : item.getNickname());
        helper.setText(R.id.txt_content, item.getNote());
        ImageView imgHeader = helper.getView(R.id.img_header);
        GlideManage.intoRoundR(item.getHead(), imgHeader);
        helper.setText(R.id.txt_zc,item.title);

    }
}
