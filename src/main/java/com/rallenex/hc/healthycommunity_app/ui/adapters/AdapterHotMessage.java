/*
 * Binds one HotMessageBean to one list row through BaseQuickAdapter's convert callback, filling
 * the title, type text, a rounded image loaded through GlideManage, a participant count and the
 * location.
 */
package com.rallenex.hc.healthycommunity_app.ui.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.HotMessageBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterHotMessage extends BaseQuickAdapter<HotMessageBean,BaseViewHolder> {
    public AdapterHotMessage(int layoutResId, List<HotMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMessageBean item) {

        helper.setText(R.id.message_name,item.getMessageTitle());
        helper.setText(R.id.type_name,item.getMessageType()+"还未定义");
        GlideManage.intoRound(item.getMessageImageUrl(),(ImageView) helper.getView(R.id.message_icon));
        // Shown as current over planned count, so values 3 and 10 give the text "3/10".
        helper.setText(R.id.personNumber,item.getCurrentPersonNumber()+"/"+item.getPlanPersonNumber());
        helper.setText(R.id.location_name,item.getLocation());

    }
}
