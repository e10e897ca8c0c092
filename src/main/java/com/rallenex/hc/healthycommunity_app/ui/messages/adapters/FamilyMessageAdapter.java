/*
 * Fills each list row from a FamilyMessageBean: a round avatar, the nickname, the message content
 * and a status area. The status area has two views, and each branch shows exactly one.
 * message_state shows a text label. message_state1 is registered as a child click target, so taps
 * on it go to the adapter's child-click listener. statusId, and for status 6 also typeKey, decides
 * which view shows and what label it gets.
 */
package com.rallenex.hc.healthycommunity_app.ui.messages.adapters;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.messages.FamilyMessageBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * des:家庭消息
 */
public class FamilyMessageAdapter extends BaseQuickAdapter<FamilyMessageBean, BaseViewHolder> {

    public FamilyMessageAdapter(int layoutResId, List<FamilyMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMessageBean item) {
        ImageView headImg = helper.getView(R.id.head_img);
        GlideManage.intoRound(item.getHead(), headImg);
        helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.message_content, item.getContent());
        // Registered on every bind, so any row showing message_state1 reports taps on it.
        helper.addOnClickListener(R.id.message_state1);

        Log.e("info","adapter中的statusKey:"+item.getStatusId());
        // Status 6 with typeKey 1 shows the wait_agree label. Status 6 with any other typeKey
        // shows the clickable message_state1 instead.
        if(item.getStatusId()==6){
            if(item.getTypeKey()==1){
                // Every branch sets both visibilities because recycled rows would otherwise keep
                // the previous item's state.
                helper.setVisible(R.id.message_state,true);
                helper.setVisible(R.id.message_state1,false);
                helper.setText(R.id.message_state,mContext.getResources().getString(R.string.wait_agree));
            }else {
                helper.setVisible(R.id.message_state,false);
                helper.setVisible(R.id.message_state1,true);
            }
        }else if(item.getStatusId()==3){
            helper.setVisible(R.id.message_state,true);
            helper.setVisible(R.id.message_state1,false);
            helper.setText(R.id.message_state,mContext.getResources().getString(R.string.had_agree));
        }else if(item.getStatusId()==4){//已拒绝
            helper.setVisible(R.id.message_state,true);
            helper.setVisible(R.id.message_state1,false);
            helper.setText(R.id.message_state,mContext.getResources().getString(R.string.had_refused));
        }else if(item.getStatusId()==5){//已过期
            helper.setVisible(R.id.message_state,true);
            helper.setVisible(R.id.message_state1,false);
            helper.setText(R.id.message_state,mContext.getResources().getString(R.string.had_be_overdue));
        }else if(item.getStatusId()==7){//无效
            helper.setVisible(R.id.message_state,true);
            helper.setVisible(R.id.message_state1,false);
            helper.setText(R.id.message_state,mContext.getResources().getString(R.string.invalid));
        }else{
            helper.setVisible(R.id.message_state,true);
            helper.setVisible(R.id.message_state1,false);
            helper.setText(R.id.message_state,mContext.getResources().getString(R.string.had_deleted));
        }


    }
}
