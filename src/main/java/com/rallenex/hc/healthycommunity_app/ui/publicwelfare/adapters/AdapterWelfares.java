/*
 * Fills each row with one WelfareItemBean: a rounded cover image, the title, the tag names joined
 * by commas, and the detailed location. The list passed to the constructor is the data the adapter
 * displays, so callers change that list and then ask the adapter to redraw.
 */
package com.rallenex.hc.healthycommunity_app.ui.publicwelfare.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.publicwelfares.WelfareItemBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterWelfares extends BaseQuickAdapter<WelfareItemBean, BaseViewHolder> {
    public AdapterWelfares(int layoutResId, List<WelfareItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareItemBean item) {
        ImageView messageImg = helper.getView(R.id.message_icon);
        GlideManage.intoRound(item.getCover(), messageImg);
        helper.setText(R.id.message_name, item.getTitle());
        // type_name shows the tag names, or is cleared when the item has no tags.
        if(item.getTags()!= null && item.getTags().size()>0){
            // Names are joined with commas, and an empty running string gets no leading comma. For
            // example, tags named "A" and "B" give "A,B", and tags named "" and "B" give "B".
            String tags = "";
            for(int i=0;i<item.getTags().size();i++){
                if (TextUtils.isEmpty(tags)){
                    tags = item.getTags().get(i).getName();
                }else {
                    tags = tags+","+item.getTags().get(i).getName();
                }
            }
            helper.setText(R.id.type_name,tags);
        }else {
            // Rows are reused, so the text must be cleared here. Otherwise a previous item's tags
            // would stay visible.
            helper.setText(R.id.type_name,"");
        }
        helper.setText(R.id.location_name, item.getDetailedLocation());
    }
}
