/*
 * Lists the groups in a DoctorDetailBean as rows of group name and head image, loading the image
 * with GlideManage.intoRound. The caller supplies the group list and the row layout, and convert
 * only reads each item.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.healths.DoctorDetailBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class PopGroupAdapter extends BaseQuickAdapter<DoctorDetailBean.GroupListBean, BaseViewHolder> {
    public PopGroupAdapter(int layoutResId, List<DoctorDetailBean.GroupListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DoctorDetailBean.GroupListBean item) {

        helper.setText(R.id.txt_name, item.getGroupName());

        ImageView imgHeader = helper.getView(R.id.img_header);

        GlideManage.intoRound(item.getHead(), imgHeader);
    }
}
