/*
 * Shows each notify time string in memo_notice_time and registers delete_item, so the owner's
 * child-click listener receives delete taps for that row.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;

import java.util.List;

/** 备忘时间适配器*/

public class MemoTimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemoTimeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.memo_notice_time, item);
        helper.addOnClickListener(R.id.delete_item);
    }
}
