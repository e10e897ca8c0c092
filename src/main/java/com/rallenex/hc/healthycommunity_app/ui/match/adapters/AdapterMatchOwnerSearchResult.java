/*
 * Lists participant search results, showing each user's name and a round avatar loaded through
 * GlideManage.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchParticipantBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterMatchOwnerSearchResult extends BaseQuickAdapter<MatchParticipantBean,BaseViewHolder>{

    public AdapterMatchOwnerSearchResult(int layoutResId, List<MatchParticipantBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchParticipantBean item) {
        // Name and avatar come straight from the bean, with no fallback for missing values.
        helper.setText(R.id.owner_name,item.getUserName());
        ImageView imageView=helper.getView(R.id.owner_icon);
        GlideManage.intoRound(item.getUserImageUrl(),imageView);
    }
}
