/*
 * Lists a match's awards, binding each award's title and details into two text views of the row
 * layout.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchDetailBean;

import java.util.List;

public class AdapterMatchDetailPrize extends BaseQuickAdapter<MatchDetailBean.AwardsBean,BaseViewHolder>{

    public AdapterMatchDetailPrize(int layoutResId, List<MatchDetailBean.AwardsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchDetailBean.AwardsBean item) {

        // Title and details are set as given; an award without text simply shows an empty field.
        helper.setText(R.id.prize_name,item.getTitle());
        helper.setText(R.id.prize_content,item.getDetails());
    }
}
