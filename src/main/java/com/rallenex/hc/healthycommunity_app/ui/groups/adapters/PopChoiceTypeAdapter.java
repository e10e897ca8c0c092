/*
 * Shows each string of the list as the text of txt_name in its row, with no other state or click
 * handling.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;

import java.util.List;

public class PopChoiceTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopChoiceTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_name, item);

    }
}
