/*
 * Shows match participants as rows with a name, a round-cropped head image and a check box, in a
 * list whose base adapter supports letter-indexed sorting and optional header and footer views.
 * The caller builds it with the participant list, may register a MatchPrizeOwnerSelectCallBack,
 * and can later swap the data with setNewData. Rows are bound from the base adapter's mDatas, so
 * that field is what the rows show. Each check box click reports the box's new checked state and
 * the holder's position to the registered callback.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchParticipantBean;
import com.rallenex.hc.healthycommunity_app.ui.match.interfaces.MatchPrizeOwnerSelectCallBack;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

import me.zhouzhuo.zzletterssidebar.adapter.BaseSortRecyclerViewAdapter;
import me.zhouzhuo.zzletterssidebar.viewholder.BaseRecyclerViewHolder;

/**
 * 选择参赛者
 */
public class AdapterSelectParticipant extends BaseSortRecyclerViewAdapter<MatchParticipantBean, BaseRecyclerViewHolder> {


    private Context context;

    /**
     * Kept alongside the base adapter's mDatas; setNewData points both at the same list.
     */
    private List<MatchParticipantBean> matchParticipantBeanList;

    /**
     * Null until setMatchPrizeOwnerSelectCallBack is called; until then a check box click is only
     * logged.
     */
    private MatchPrizeOwnerSelectCallBack matchPrizeOwnerSelectCallBack;

    public AdapterSelectParticipant(Context context, List<MatchParticipantBean> matchParticipantBeanList) {
        super(context, matchParticipantBeanList);
        this.context = context;
        this.matchParticipantBeanList = matchParticipantBeanList;
    }

    public void setMatchPrizeOwnerSelectCallBack(MatchPrizeOwnerSelectCallBack matchPrizeOwnerSelectCallBack) {
        this.matchPrizeOwnerSelectCallBack = matchPrizeOwnerSelectCallBack;
    }

    /**
     * Replaces the list held in this class and in the base adapter, and redraws every row.
     */
    public void setNewData(List<MatchParticipantBean> matchParticipantBeans) {
        this.matchParticipantBeanList = matchParticipantBeans;
        // Rows are bound from mDatas, so assigning only matchParticipantBeanList would leave the
        // old rows on screen.
        this.mDatas = matchParticipantBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_prize_owner_list_item;
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public BaseRecyclerViewHolder getViewHolder(View view, int i) {
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder baseRecyclerViewHolder, int position) {

        if (baseRecyclerViewHolder instanceof MyViewHolder) {
            // Turns the adapter position into an index into mDatas by removing header rows; with 1
            // header, adapter position 3 reads mDatas.get(2).
            position = position - getHeadViewSize();
            // Positions that fall past the end of the data list are left unbound.
            if (position < mDatas.size()) {
                //设置快速滚动时字母显示
                initLetter(baseRecyclerViewHolder, position);
                //设置点击监听器
                initClickListener(baseRecyclerViewHolder, position);
                //在listView中设置数据
                MyViewHolder holder = (MyViewHolder) baseRecyclerViewHolder;
                holder.userName.setText(mDatas.get(position).getUserName());
                // The box is set from the bean on every bind, because a recycled holder would
                // otherwise keep the previous row's checked state.
                holder.selectIcon.setChecked(mDatas.get(position).isSelected());

                GlideManage.intoRound(mDatas.get(position).getUserImageUrl(),holder.userHeadImg);
            }
        }

    }


    public class MyViewHolder extends BaseRecyclerViewHolder {

        public TextView userName;
        public CheckBox selectIcon;
        public ImageView userHeadImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.owner_name);
            selectIcon = (CheckBox) itemView.findViewById(R.id.owner_select);
            userHeadImg = (ImageView) itemView.findViewById(R.id.owner_icon);

            // Attached once per holder rather than per bind, so it reads the position when the
            // click happens instead of a captured index. That position is the raw adapter
            // position, which includes any header rows. isChecked already reflects the toggle the
            // click made.
            selectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("info", "勾选了");
                    if (matchPrizeOwnerSelectCallBack != null)
                        matchPrizeOwnerSelectCallBack.checkCallBack(selectIcon.isChecked(), getPosition());
                }
            });
        }

    }

}
