/*
 * Binds each study record to a row: title, cover image, source, like count and like icon. The like
 * image and the like count are registered as child click targets. Taps on them therefore reach the
 * host's OnItemChildClickListener instead of the row click.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class StudyAdapter extends BaseQuickAdapter<StudyBean.RecordsBean, BaseViewHolder> {


    public StudyAdapter(int layoutResId, List<StudyBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean item) {
        helper.addOnClickListener(R.id.img_dz);
        helper.addOnClickListener(R.id.txt_dz);
        helper.setText(R.id.txt_title,item.getTitle());
        GlideManage.intoCustom(item.getImage(), (ImageView) helper.getView(R.id.img));
        // A sourceType of 0 hides the video marker, and any other value, such as 1, shows it. Both
        // branches set visibility because rows are reused.
        if (item.sourceType == 0) {
            helper.setVisible(R.id.img_video, false);
        } else {
            helper.setVisible(R.id.img_video, true);
        }
        helper.setText(R.id.txt_form,"来源:"+item.sourceFrom);
        // A likeCount of 5 is shown as "5次".
        helper.setText(R.id.txt_dz, item.likeCount + "次");
        // The icon is chosen on every bind, so a row reused from a liked record does not keep the
        // liked icon.
        if (item.isLike){
            helper.setImageResource(R.id.img_dz,R.mipmap.ic_d_yes);
        }else {
            helper.setImageResource(R.id.img_dz,R.mipmap.ic_d_no);
        }
    }

}
