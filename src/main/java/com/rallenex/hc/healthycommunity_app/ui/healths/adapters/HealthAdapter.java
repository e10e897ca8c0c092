/*
 * Binds StudyBean.RecordsBean articles into rows with an image, title, source line, like count,
 * like icon and an optional theme label. Taps on the like icon and on the like count are
 * registered as child clicks, so the hosting screen handles liking through the adapter's
 * child-click listener rather than the row click.
 */
package com.rallenex.hc.healthycommunity_app.ui.healths.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class HealthAdapter extends BaseQuickAdapter<StudyBean.RecordsBean, BaseViewHolder> {

    public HealthAdapter(int layoutResId, List<StudyBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean item) {

        // Both the icon and the count text are registered, so a tap on either one reaches the same
        // child-click handler.
        helper.addOnClickListener(R.id.img_dz);
        helper.addOnClickListener(R.id.txt_dz);

        ImageView imgHeader = helper.getView(R.id.img_header);

        GlideManage.intoRoundR(item.getImage(), imgHeader);
        helper.setText(R.id.txt_title, item.getTitle());
        helper.setText(R.id.txt_content, "来源:" + item.sourceFrom);
        // The count gets the 次 suffix, e.g. likeCount 12 shows "12次".
        helper.setText(R.id.txt_dz, item.likeCount + "次");

        // Both branches set an icon because row views are recycled; setting only one state would
        // leave a reused row showing the previous item's icon.
        if (item.isLike) {
            helper.setImageResource(R.id.img_dz, R.mipmap.ic_d_yes);
        } else {
            helper.setImageResource(R.id.img_dz, R.mipmap.ic_d_no);
        }
        // Visibility is set in each branch for the same recycling reason; a null or empty
        // themeType hides the label.
        if(TextUtils.isEmpty(item.themeType)){
            helper.setVisible(R.id.txt_themeType,false);
        }else {
            helper.setVisible(R.id.txt_themeType,true);
            helper.setText(R.id.txt_themeType,item.themeType);
        }
    }
}
