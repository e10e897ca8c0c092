/*
 * Lists match search results, showing each match title together with one location string shared by
 * every row.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.SearchMatchBean;

import java.util.List;

public class AdapterSearchMatch extends BaseQuickAdapter<SearchMatchBean.RecordsBean, BaseViewHolder> {
    /**
     * A single value for all rows, not per item; it stays null until it is set.
     */
    private String location;

    public AdapterSearchMatch(int layoutResId, List<SearchMatchBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMatchBean.RecordsBean item) {

        helper.setText(R.id.match_name,item.getTitle());
        // The location is read at bind time, so a new location appears only on rows bound after
        // setLocation.
        helper.setText(R.id.match_location,location);
    }
}
