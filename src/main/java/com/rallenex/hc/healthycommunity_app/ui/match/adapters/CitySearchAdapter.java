/*
 * Lists city search results by writing each MatchCityBeans name into the row's city-name text
 * view. The caller supplies the row layout id through BaseQuickAdapter.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<MatchCityBeans,BaseViewHolder> {


    public CitySearchAdapter(int layoutResId, List<MatchCityBeans> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MatchCityBeans item) {
        helper.setText(R.id.searched_city_name,item.getName());

    }
}
