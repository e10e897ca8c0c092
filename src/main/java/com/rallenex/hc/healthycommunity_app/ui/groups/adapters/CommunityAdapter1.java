/*
 * Renders a list of strings with one highlighted row. The row whose layout position equals current
 * shows tv_show on a white title background; every other row hides tv_show and gets a transparent
 * background.
 */
package com.rallenex.hc.healthycommunity_app.ui.groups.adapters;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;

import java.util.List;

public class CommunityAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    //同时只能开启一个，不销毁，只改变背景和可见性
    private int current = 0;

    public CommunityAdapter1(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        if (helper.getLayoutPosition() ==current) {
            helper.setVisible(R.id.tv_show,  true);
            helper.setBackgroundColor(R.id.tv_title,mContext.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.tv_show,  false);
            helper.setBackgroundColor(R.id.tv_title,mContext.getResources().getColor(R.color.transparent));
        }
    }

    public void setCurrentPosition(int position) {
        if (current != position) {
            current = position;
            // The whole list is redrawn so the previously highlighted row is cleared as well;
            // setting the same position skips the redraw.
            notifyDataSetChanged();
        }
    }

    public int getCurrentPosition() {
        return current;
    }
}
