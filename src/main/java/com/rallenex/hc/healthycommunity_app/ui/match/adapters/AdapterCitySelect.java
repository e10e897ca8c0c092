/*
 * Drives an alphabetically indexed city picker built on the letter-sidebar sort adapter. It has a
 * header row that holds a four-column grid of hot cities and one row per city after it. The host
 * sets the city list, the hot-city list and a selection callback. Rows are bound from the
 * inherited mDatas list. The header builds a fresh AdapterHotCity each time it is bound, and taps
 * on it are forwarded to the callback with the tapped hot city.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchCityBeans;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.HotCitySelectCallBack;
import com.rallenex.hc.healthycommunity_app.widgets.RecyclerViewDecoration;

import java.util.List;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortRecyclerViewAdapter;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseRecyclerViewHolder;

public class AdapterCitySelect extends BaseSortRecyclerViewAdapter<MatchCityBeans, BaseRecyclerViewHolder> {
    /**
     * Mirrors the inherited mDatas list; setNewData keeps the two pointing at the same list.
     */
    private List<MatchCityBeans> matchCityBeansList;
    /**
     * Read only when the header row is bound, so a change shows up the next time the header is
     * rebound.
     */
    private List<MatchCityBeans> hotCityBeanList;
    private AdapterHotCity hotCity;
    private Context context;
    private HotCitySelectCallBack hotCitySelectCallBack;


    public AdapterCitySelect(Context context, List<MatchCityBeans> matchCityBeansList) {
        super(context, matchCityBeansList);

        this.context = context;
        this.matchCityBeansList = matchCityBeansList;
    }

    public void setHotCityBeanList(List<MatchCityBeans> hotCityBeanList) {
        this.hotCityBeanList = hotCityBeanList;
    }

    public void setHotCitySelectCallBack(HotCitySelectCallBack hotCitySelectCallBack) {
        this.hotCitySelectCallBack = hotCitySelectCallBack;
    }

    /**
     * Both the local field and the inherited mDatas are replaced, because row binding reads
     * mDatas; the full refresh then rebinds the header and the rows.
     */
    public void setNewData(List<MatchCityBeans> matchCityBeansList) {
        this.matchCityBeansList = matchCityBeansList;
        this.mDatas = matchCityBeansList;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the list without notifying; the hot-city grid picks it up when the header is
     * next bound, for example after setNewData.
     */
    public void setHotCityNewData(List<MatchCityBeans> hotCityBeanList) {
        this.hotCityBeanList = hotCityBeanList;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_select_city;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.adapter_city_select_header;
    }

    /**
     * Returning 0 gives the base adapter no footer layout.
     */
    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder getViewHolder(View view, int viewType) {
        // View type 0 is taken as the header row; every other type is a city row.
        if (viewType == 0) {
            return new HeaderHolder(view);
        } else {
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseRecyclerViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // The raw adapter position counts the header rows, so they are subtracted to get a
            // data index; for example, with one header, adapter position 3 maps to mDatas index 2.
            position = position - getHeadViewSize();
            // Guards against positions past the end of the data, which then bind nothing.
            if (position < mDatas.size()) {
                initLetter(holder, position);
                ((MyViewHolder) holder).cityName.setText(mDatas.get(position).getName());
                initClickListener(holder, position);
            }
        } else if (holder instanceof HeaderHolder) {
            // A new hot-city adapter is built from the current hotCityBeanList on every header
            // bind, which is how list updates reach the grid.
            hotCity = new AdapterHotCity(R.layout.adapter_hot_city, hotCityBeanList);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            ((HeaderHolder) holder).hotCityRecycler.setLayoutManager(layoutManager);
            ((HeaderHolder) holder).hotCityRecycler.addItemDecoration(new RecyclerViewDecoration(5, 5, 5, 5));
            ((HeaderHolder) holder).hotCityRecycler.setAdapter(hotCity);
            hotCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (hotCitySelectCallBack != null) {
                        // The position here is the index within the hot-city grid, so it indexes
                        // hotCityBeanList, not mDatas.
                        hotCitySelectCallBack.hotCitySelected(hotCityBeanList.get(position));
                    }
                }
            });
        }
    }


    public class MyViewHolder extends BaseRecyclerViewHolder {
        public TextView cityName;
        public TextView tv_letter;

        public MyViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            tv_letter = (TextView) itemView.findViewById(R.id.tv_letter);
        }
    }

    public class HeaderHolder extends BaseRecyclerViewHolder {
        public RecyclerView hotCityRecycler;
        public HeaderHolder(View itemView) {
            super(itemView);
            hotCityRecycler=(RecyclerView)itemView.findViewById(R.id.hot_cities);
        }
    }
}
