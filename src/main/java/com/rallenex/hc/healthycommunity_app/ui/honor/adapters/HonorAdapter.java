/*
 * Fills each honor list row from one record. The award title is always set; when the record
 * carries a game, the row also gets the game's rounded cover, title, joined tag values,
 * applied-to-limit count and city name. With no game, only the award title is set.
 */
package com.rallenex.hc.healthycommunity_app.ui.honor.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.honor.HonorBaseBean;
import com.rallenex.hc.healthycommunity_app.ui.match.util.MatchImageUtil;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class HonorAdapter extends BaseQuickAdapter<HonorBaseBean.RecordsBean, BaseViewHolder> {

    public HonorAdapter(int layoutResId, List<HonorBaseBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HonorBaseBean.RecordsBean item) {
        //荣誉信息
        baseViewHolder.setText(R.id.honor_info, item.getAward().getTitle());
        ImageView iv_img = baseViewHolder.getView(R.id.message_icon);
        if (item.getGame() != null) {
            // The cover path joins the game id and cover name with a slash (id 12 and cover a.jpg
            // give 12/a.jpg). MatchImageUtil turns that into the image address, and GlideManage
            // loads it with corner value 10.
            GlideManage.intoRound(
                    MatchImageUtil.constructImageHolePath(item.getGame().getId() + "/" + item.getGame().getCover()),
                    iv_img, 10);

            //运动名称
            baseViewHolder.setText(R.id.message_name, item.getGame().getTitle());

            //运动标签
            List<HonorBaseBean.RecordsBean.GameBean.TagsBean> tagsList = item.getGame().getTags();
            if (tagsList != null && tagsList.size() > 0) {
                //列表不为空
                String tagAll = "";
                for (int i = 0; i < tagsList.size(); i++) {
                    // Values are joined with commas and no leading or trailing comma, so tags A,
                    // B, C give A,B,C. An empty first value is passed over, so values "" and B
                    // give just B.
                    if (TextUtils.isEmpty(tagAll)) {
                        tagAll = tagsList.get(i).getValue();
                    } else {
                        tagAll = tagAll + "," + tagsList.get(i).getValue();
                    }
                }
                baseViewHolder.setText(R.id.type_name, tagAll);
            } else {
                // A null or empty tag list shows -- rather than leaving the tag text blank.
                baseViewHolder.setText(R.id.type_name, "--");
            }

            //参与人数
            if (item.getGame().getParticipantLimit() != null) {
                // Shown as applied over total, so 8 applied against a limit of 20 reads 8/20. The
                // text is left unset when the game has no participant limit.
                baseViewHolder.setText(R.id.personNumber, item.getGame().getParticipantLimit().getApplied() + "/"
                        + item.getGame().getParticipantLimit().getTotalLimit());
            }

            //举办地点
            if (item.getGame().getLocation() != null) {
                baseViewHolder.setText(R.id.location_name, item.getGame().getLocation().getCityName());
            }

        }
    }
}
