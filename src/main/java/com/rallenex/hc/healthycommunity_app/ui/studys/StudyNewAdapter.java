/*
 * Binds the content blocks of a study record to rows, each showing an optional image and optional
 * text. A block with no picUrl hides the image, and a block with no text hides the label. A row
 * can therefore show either, both or neither.
 */
package com.rallenex.hc.healthycommunity_app.ui.studys;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.studys.StudyBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class StudyNewAdapter extends BaseQuickAdapter<StudyBean.RecordsBean.ContentBean, BaseViewHolder> {


    public StudyNewAdapter(int layoutResId, List<StudyBean.RecordsBean.ContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyBean.RecordsBean.ContentBean item) {
        ImageView img = helper.getView(R.id.img);
        TextView name = helper.getView(R.id.name);
        // TextUtils.isEmpty treats null and "" alike. Visibility is set in both branches because
        // rows are recycled, and a view hidden for one block must be shown again for the next.
        if (TextUtils.isEmpty(item.picUrl)) {
            img.setVisibility(View.GONE);
        } else {
            GlideManage.intoCustom(item.picUrl, img);
            img.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.text)) {
            name.setVisibility(View.GONE);
        } else {
            name.setText(item.text);
            name.setVisibility(View.VISIBLE);
        }
    }
}
