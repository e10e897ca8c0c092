/*
 * Shows the images rejected from a match during review, one row each. Each row loads the rejected
 * image into a picture view through GlideManage and shows the rejection reason beside it.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchDetailBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterAuditFailureImage extends BaseQuickAdapter<MatchDetailBean.RejectImageBean,BaseViewHolder>{

    public AdapterAuditFailureImage(int layoutResId, @Nullable List<MatchDetailBean.RejectImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchDetailBean.RejectImageBean item) {
        // Views are looked up by id in the layout passed to the constructor, so that layout must
        // contain both pending_approval_pic and audit_failure_reason.
        ImageView imageView = helper.getView(R.id.pending_approval_pic);
        GlideManage.into(item.getImage(),imageView);
        helper.setText(R.id.audit_failure_reason,item.getReason());
    }
}
