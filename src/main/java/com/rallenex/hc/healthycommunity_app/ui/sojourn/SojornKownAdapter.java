/*
 * Binds StudyBean.RecordsBean entries to list rows: the image is loaded into the header view
 * through GlideManage.intoRoundR, followed by the title and the brief text.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class SojornKownAdapter extends BaseQuickAdapter<StudyBean.RecordsBean, BaseViewHolder> {

    public SojornKownAdapter(int layoutResId, @Nullable List<StudyBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean item) {
        ImageView headerView = helper.getView(R.id.img_header);
        GlideManage.intoRoundR(item.getImage(), headerView);
        helper.setText(R.id.txt_title,item.getTitle());
        // brief is read as a field directly rather than through a getter, so it must stay
        // accessible from this package.
        helper.setText(R.id.txt_content,item.brief);
    }
}
