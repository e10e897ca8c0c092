/*
 * Binds one match summary row with title, comma-joined tags, vote count, applied/limit count, city
 * and a rounded cover image. The cover path is built from the match id and either the cover or,
 * when that is empty, the blocked cover, then resolved through MatchImageUtil.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.match.MatchListItemBean;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterMatchItem extends BaseQuickAdapter<MatchListItemBean,BaseViewHolder> {

    public AdapterMatchItem(int layoutResId, List<MatchListItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchListItemBean item) {
        helper.setText(R.id.message_name,item.getTitle());
        // Tag values are joined with commas; tags "Run" and "Walk" give "Run,Walk", and no tags
        // give "". The join tests the text built so far, so a leading empty value adds no comma,
        // and "" then "Walk" gives "Walk".
        String type="";
        for (int i=0;i<item.getTags().size();i++){
            if (TextUtils.isEmpty(type)){
                type=item.getTags().get(i).getValue();
            }else {
                type=type+","+item.getTags().get(i).getValue();
            }
        }
        helper.setText(R.id.show_vote_number,""+item.getVoted());
        helper.setText(R.id.type_name,type);
        // Shown as applied over total limit, for example 3 applied of 10 gives "3/10".
        helper.setText(R.id.personNumber,item.getParticipantLimit().getApplied()+"/"+item.getParticipantLimit().getTotalLimit());
        helper.setText(R.id.location_name,item.getLocation().getCityName());
        helper.setText(R.id.show_vote_number,""+item.getVoted());

        ImageView imageView=helper.getView(R.id.message_icon);
        String imagePath;
        // An empty or null cover falls back to the blocked cover name.
        if (TextUtils.isEmpty(item.getCover())){
            imagePath=item.getBlockedCover();
        }else {
            imagePath=item.getCover();
        }

        // The relative path is match id, slash, image name, for example id 42 with "a.jpg" gives
        // "42/a.jpg", which MatchImageUtil turns into the full path. The image is drawn with a
        // rounding value of 10.
        GlideManage.intoRound(MatchImageUtil.constructImageHolePath(item.getId()+"/"+imagePath),imageView,10);

    }
}
