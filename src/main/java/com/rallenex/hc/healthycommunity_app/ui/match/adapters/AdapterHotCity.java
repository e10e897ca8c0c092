/*
 * Renders one hot-city cell with the city name and a marker that is visible only for the current
 * city.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;

import java.util.List;

public class AdapterHotCity extends BaseQuickAdapter<MatchCityBeans, BaseViewHolder> {

    public AdapterHotCity(int layoutResId, List<MatchCityBeans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchCityBeans item) {
        // Both branches set the marker explicitly so a reused cell does not keep the previous
        // city's marker.
        if (item.isCurrentCity()){
            helper.setVisible(R.id.selected_hot_city,true);
        }else {
            helper.setVisible(R.id.selected_hot_city,false);
        }

        helper.setText(R.id.hot_city_name,item.getName());
    }
}
