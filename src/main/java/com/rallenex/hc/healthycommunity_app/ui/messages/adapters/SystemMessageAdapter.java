/*
 * Fills each list row from a SystemMessageBean, putting its date and content into the message_date
 * and message_content text views. It sets no visibility and registers no clicks.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.messages.SystemMessageBean;

import java.util.List;

/**
 * des:系统消息
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    /**
     * The layout passed in must contain message_date and message_content, because convert writes
     * to both.
     */
    public SystemMessageAdapter(int layoutResId, List<SystemMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        helper.setText(R.id.message_date, item.getMessageDate());
        helper.setText(R.id.message_content, item.getMessageContent());
    }
}
