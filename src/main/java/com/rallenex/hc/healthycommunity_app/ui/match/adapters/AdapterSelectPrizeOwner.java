/*
 * Binds each prize's title and details into a row. Depending on whether winners are already
 * attached, it shows either a grid of chosen winners or a search entry. convert runs for each row
 * through BaseQuickAdapter and registers whichever area is visible as a child click target, so the
 * hosting screen's child-click listener can tell which area was tapped. startShowPrizeOwners
 * rebuilds the grid on every bind, inflating one cell per winner with a round head image and a
 * name.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.ui.match.beans.MatchParticipantsBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * 选择获奖者列表的Adapter
 */
public class AdapterSelectPrizeOwner extends BaseQuickAdapter<MatchParticipantsBean, BaseViewHolder> {


    public AdapterSelectPrizeOwner(int layoutResId, List<MatchParticipantsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchParticipantsBean participantsBean) {
        //设置界面数据
        baseViewHolder.setText(R.id.prize_name, participantsBean.getTitle());
        baseViewHolder.setText(R.id.prize_content, participantsBean.getDetails());
        // A null or empty winner list counts as no winners yet and shows the search area instead
        // of the grid.
        if (participantsBean.getWinnerBeansList() != null && participantsBean.getWinnerBeansList().size() > 0) {
            baseViewHolder.getView(R.id.prize_owner_search).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.prize_owner_area).setVisibility(View.VISIBLE);
            baseViewHolder.addOnClickListener(R.id.prize_owner_area);    //对区域进行点击监听
            startShowPrizeOwners((GridLayout) baseViewHolder.getView(R.id.prize_owner_area), participantsBean.getWinnerBeansList());
        } else {
            baseViewHolder.getView(R.id.prize_owner_search).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.prize_owner_area).setVisibility(View.GONE);
            baseViewHolder.addOnClickListener(R.id.prize_owner_search);    //对区域进行点击监听
        }

    }


    /**
     * 开始显示已选中了的获奖者
     */
    private void startShowPrizeOwners(GridLayout ownerArea, List<MatchParticipantsBean.WinnerBean> winnerBeans) {
        ownerArea.setColumnCount(3);
        // Cleared first because the row view is recycled; without this, cells from an earlier bind
        // would pile up in the grid.
        ownerArea.removeAllViews();
        MatchParticipantsBean.WinnerBean winnerBean;
        View view;
        ImageView ownerIcon;
        TextView ownerName;
        for (int i = 0; i < winnerBeans.size(); i++) {
            winnerBean = winnerBeans.get(i);
            view = LayoutInflater.from(mContext).inflate(R.layout.view_finished_match_prize_owner, null);
            ownerIcon = (ImageView) view.findViewById(R.id.owner_icon);
            GlideManage.intoRound(winnerBean.getUserHeadUrl(), ownerIcon);
            ownerName = (TextView) view.findViewById(R.id.show_owner_name);
            ownerName.setText(winnerBean.getUserName());

            // Winners fill three equally weighted columns row by row; index 4 goes to row 4/3 = 1,
            // column 4%3 = 1.
            GridLayout.Spec row = GridLayout.spec(i / 3, 1f);
            GridLayout.Spec col = GridLayout.spec(i % 3, 1f);
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(row, col);
            layoutParams.height = 100;
            // Width 0 with weight 1 makes the three columns share the row width evenly, while the
            // height is a fixed 100 pixels.
            layoutParams.width = 0;
            // Only cells in the first row get a 2-pixel bottom gap, and cells in the middle column
            // get 2 pixels on each side, which leaves thin separators between the columns.
            if (i / 3 == 0)
                layoutParams.bottomMargin = 2;
            if (i % 3 == 1) {
                layoutParams.leftMargin = 2;
                layoutParams.rightMargin = 2;
            }
            ownerArea.addView(view, layoutParams);


        }
    }
}
