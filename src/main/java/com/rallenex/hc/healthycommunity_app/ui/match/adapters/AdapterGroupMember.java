/*
 * Lists group members with avatar, nickname and a selection checkbox. Members who have already
 * applied show an "applied" marker instead of the checkbox and get no click targets. The others
 * register the whole row and the checkbox as item-child click targets, and the host handles these
 * clicks to toggle isSelected.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchGroupMemberBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterGroupMember extends BaseQuickAdapter<MatchGroupMemberBean, BaseViewHolder> {

    public AdapterGroupMember(int layoutResId, List<MatchGroupMemberBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchGroupMemberBean item) {
        // The checked state comes from the bean, so selection must be stored in the bean and the
        // row rebound to show a change.
        helper.setChecked(R.id.owner_select,item.isSelected());
        CheckBox checkBox=helper.getView(R.id.owner_select);
        ImageView imageView=helper.getView(R.id.owner_icon);

        GlideManage.intoRound(item.getHead(),imageView);
        helper.setText(R.id.owner_name,item.getNickname());
        TextView showApplied=(TextView)helper.getView(R.id.show_applied);

        // INVISIBLE rather than GONE keeps the hidden view's space, so rows line up whichever
        // state they are in.
        if (item.isApplied()){
            showApplied.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
        }else {
            showApplied.setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // Click targets are registered only for members who have not applied yet, so the host
            // gets no clicks on this row when it binds an applied member.
            helper.addOnClickListener(R.id.hole_item);
            helper.addOnClickListener(R.id.owner_select);
        }
    }
}
