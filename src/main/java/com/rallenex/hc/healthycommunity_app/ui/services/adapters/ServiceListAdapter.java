/*
 * Adapts service beans into list rows with a rounded cover image, a title, an address and a
 * three-column grid of tag labels. convert gathers the tag names and hands them to
 * startShowLabels, which pads the list and places each label in the grid by index. A service with
 * no tags has its grid emptied, so a recycled row does not keep labels from the service bound
 * before it.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.services.ServiceListItemBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项适配器
 */

public class ServiceListAdapter extends BaseQuickAdapter<ServiceListItemBean, BaseViewHolder> {
    public ServiceListAdapter(int layoutResId, List<ServiceListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListItemBean item) {
        ImageView carIcon = helper.getView(R.id.service_image);
        // The third argument is the corner radius passed to GlideManage for the cover.
        GlideManage.intoRound(item.getCover(), carIcon, 12);
        helper.setText(R.id.service_title, item.getTitle());
        helper.setText(R.id.service_address, item.getDetailedLocation());

        GridLayout gridLayout = helper.getView(R.id.service_labels);
        // Both null and empty tag lists take the else branch.
        if (item.getTags() != null && item.getTags().size() > 0) {
            List<String> tagNames = new ArrayList<>();
            for (int i = 0; i < item.getTags().size(); i++) {
                tagNames.add(item.getTags().get(i).getName());
            }
            startShowLabels(gridLayout, tagNames);
        } else {
            // Clears labels left from an earlier bind of this recycled row.
            gridLayout.removeAllViews();
        }

    }

    /**
     * Cell i goes to row i/3 and column i%3; the list is padded with single-space entries first.
     */
    private void startShowLabels(GridLayout gridLayout, List<String> timeList) {
        gridLayout.setColumnCount(3);
        gridLayout.removeAllViews();

        // One or two tags are padded to three, and four or five to six, so each started row has
        // three equal cells; more than six are left unpadded.
        if (timeList.size() < 3) {
            while (timeList.size() < 3) {
                timeList.add(" ");
            }
        }
        if (timeList.size() > 3 && timeList.size() < 6) {
            while (timeList.size() > 3 && timeList.size() < 6) {
                timeList.add(" ");
            }
        }
        for (int i = 0; i < timeList.size(); i++) {
            View menuItemView = LayoutInflater.from(mContext).inflate(R.layout.view_service_label, null);
            TextView nameText = menuItemView.findViewById(R.id.label_name);
            // A null or zero-length name gets a transparent background.
            if (TextUtils.isEmpty(timeList.get(i))) {
                menuItemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
            nameText.setText(timeList.get(i));
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3, 1f);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.height = 50;
            // Zero width with weight 1 splits the width equally among the three columns.
            layoutParams.width = 0;
            if (i / 3 == 0) {
                layoutParams.bottomMargin = 2;
            }
            // Only the middle column gets side margins, which spaces it from its neighbours.
            if (i % 3 == 1) {
                layoutParams.leftMargin = 2;
                layoutParams.rightMargin = 2;
            }
            gridLayout.addView(menuItemView, layoutParams);
        }
    }
}
