/*
 * Shows selectable match labels. Each label's text is bound, and its background and text colour
 * switch between a selected and an unselected style based on the bean's isSelected flag.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchLabels;

import java.util.List;

public class AdapterMatchLabels extends BaseQuickAdapter<MatchLabels, BaseViewHolder> {

    public AdapterMatchLabels(int layoutResId, List<MatchLabels> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLabels item) {
        helper.setText(R.id.label_name,item.getValue());
        // Each branch sets both background and colour so a reused row never mixes the two styles;
        // mContext is the context held by BaseQuickAdapter.
        if (item.isSelected()){
            helper.setBackgroundRes(R.id.label_name,R.drawable.background_match_label_selected);
            helper.setTextColor(R.id.label_name,ContextCompat.getColor(mContext,R.color.color_D0021B));
        }else {
            helper.setBackgroundRes(R.id.label_name,R.drawable.background_match_label_unselect);
            helper.setTextColor(R.id.label_name,ContextCompat.getColor(mContext,R.color.color_7A7A7A));
        }
    }
}
