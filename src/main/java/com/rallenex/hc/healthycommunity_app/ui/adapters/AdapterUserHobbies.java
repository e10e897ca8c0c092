/*
 * Renders each UserHobbyBean as a label whose background and text colour follow the bean's
 * selected flag, and reports taps on the row through the adapter's child-click route.
 */
package com.rallenex.hc.healthycommunity_app.ui.adapters;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.register.UserHobbyBean;

import java.util.List;

public class AdapterUserHobbies extends BaseQuickAdapter<UserHobbyBean,BaseViewHolder> {
    public AdapterUserHobbies(int layoutResId, List<UserHobbyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHobbyBean item) {
        // Both branches set both background and text colour because a recycled row still shows the
        // last item's state, and any branch that skipped one would leak it.
        if (item.isSelected()){
            helper.setBackgroundRes(R.id.hobby_name,R.drawable.background_sex_selected);
            helper.setTextColor(R.id.hobby_name, ContextCompat.getColor(mContext,R.color.white));
        }else{
            helper.setBackgroundRes(R.id.hobby_name,R.drawable.background_sex_unselected);
            helper.setTextColor(R.id.hobby_name, ContextCompat.getColor(mContext,R.color.color_535353));
        }
        helper.setText(R.id.hobby_name,item.getHobbyName());
        // Taps on item_area go to the adapter's item-child click listener; whoever flips
        // isSelected there must refresh the row for the colours to change.
        helper.addOnClickListener(R.id.item_area);
    }
}
