/*
 * Adapts memo beans into list rows that show the start and end date, the memo text and a
 * three-column grid of notify times. convert trims each date to the text before its first space
 * and each time to hours and minutes, then passes the time list to startShowSetTimes, which pads
 * it and lays it out cell by cell. The isEdite flag is read on every bind to swap the memo text
 * for the delete icon, so a change made through setEdite shows only on rows that are bound again.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.services.MemoListItemBean;

import java.util.ArrayList;
import java.util.List;

/*
 * 备忘项适配器
 * */
public class MemoListItemAdapter extends BaseQuickAdapter<MemoListItemBean, BaseViewHolder> {

    /**
     * When true, rows hide the memo text and show the delete icon instead.
     */
    private boolean isEdite;

    public MemoListItemAdapter(int layoutResId, List<MemoListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemoListItemBean item) {
        // Keeps only the part before the first space; a value with no space is shown whole.
        String startTime = item.getStartTime().split(" ")[0];
        String endTime = item.getEndTime().split(" ")[0];

        List<String> stringList = new ArrayList<>();

        // An entry without ':' is shown as it is. An empty notifyAt splits to one empty entry,
        // which shows as a blank cell.
        String[] times = item.getNotifyAt().split(",");
        for (int i = 0; i < times.length; i++) {
            String[] tts = times[i].split(":");
            // Keeps the first two parts of each entry, so "08:30:00" becomes "08:30" and "12:00"
            // stays as it is.
            stringList.add(tts.length > 1 ? tts[0] + ":" + tts[1] : times[i]);
        }
        helper.setText(R.id.memo_start_date, startTime);
        helper.setText(R.id.memo_end_date, endTime);
        helper.setText(R.id.notice_content, item.getContent());

        GridLayout timeView = helper.getView(R.id.time_items);
        startShowSetTimes(timeView, stringList);
        TextView radioButton = helper.getView(R.id.notice_content);
        TextView deleteIcon = helper.getView(R.id.delete);
        // Delete taps reach the owner through the adapter's child-click listener, not the row
        // click.
        helper.addOnClickListener(R.id.delete);
        if (isEdite) {
            radioButton.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            radioButton.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the grid row by row: cell i goes to row i/3 and column i%3, so i=4 lands in row 1,
     * column 1.
     */
    private void startShowSetTimes(GridLayout gridLayout, List<String> timeList) {
        gridLayout.setColumnCount(3);
        gridLayout.removeAllViews();

        // One or two times are padded to three, so the single row always has three equal cells.
        if (timeList.size() < 3) {
            while (timeList.size() < 3) {
                timeList.add("");
            }
        }
        // Four or five times are padded to six, filling the second row; exactly three or six stay
        // as they are, and more than six are not padded.
        if (timeList.size() > 3 && timeList.size() < 6) {
            while (timeList.size() > 3 && timeList.size() < 6) {
                timeList.add("");
            }
        }
        for (int i = 0; i < timeList.size(); i++) {
            String time = timeList.get(i);
            View menuItemView = LayoutInflater.from(mContext).inflate(R.layout.view_memorandum_item_time, null);
            TextView nameText = menuItemView.findViewById(R.id.memorandum_time);
            nameText.setPadding(8, 0, 8, 5);
            // Padding cells are empty, so their background is made transparent and only real times
            // show a chip.
            if (TextUtils.isEmpty(time)) {
                menuItemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
            nameText.setText(time);
            GridLayout.Spec rowSpec = GridLayout.spec(i / 3, 1f);
            GridLayout.Spec columnSpec = GridLayout.spec(i % 3, 1f);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            layoutParams.height = 60;
            // Zero width with a column weight of 1 makes the three columns share the grid width
            // equally.
            layoutParams.width = 0;
            // Only first-row cells get a bottom margin, which separates row 0 from row 1.
            if (i / 3 == 0) {
                layoutParams.bottomMargin = 2;
            }
            // The middle column gets side margins, spacing it from the outer two.
            if (i % 3 == 1) {
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
            }
            gridLayout.addView(menuItemView, layoutParams);
        }
    }


    public boolean isEdite() {
        return isEdite;
    }

    public void setEdite(boolean isEdite) {
        this.isEdite = isEdite;
    }
}
