/*
 * Adapter that fills each withdrawal row with the record's amount followed by 元, its status and
 * its creation time, inflating the row layout passed to the constructor.
 */
package com.rallenex.hc.healthycommunity_app.ui.userinfo.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.mines.WithDrawalBean;

import java.util.List;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithDrawalBean.RecordsBean, BaseViewHolder> {

    public WithdrawalListAdapter(int layoutResId, List<WithDrawalBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawalBean.RecordsBean item) {
        helper.setText(R.id.txt_money, item.getAmount() + "元");
        // Appending "" turns the value into a String so it is set as the row's text.
        helper.setText(R.id.txt_state, item.getStatus() + "");
        helper.setText(R.id.txt_time, item.getCreateTime() + "");

    }
}
