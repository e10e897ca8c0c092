/*
 * Binds SojournBean.RecordsBean room listings to rows showing the label, the price and a cover
 * image taken from the item's picture list.
 */
package com.rallenex.hc.healthycommunity_app.ui.sojourn;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.beans.sojourns.SojournBean;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

/**
 * 住宿房源列表
 */
public class SojournAdapter extends BaseQuickAdapter<SojournBean.RecordsBean, BaseViewHolder> {

    public SojournAdapter(int layoutResId, @Nullable List<SojournBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SojournBean.RecordsBean item) {
        helper.setText(R.id.txt_title,item.getLabel());
        helper.setText(R.id.txt_price,item.getPrice());
        // Only the first picture is shown as the cover; with a null or empty list nothing is
        // loaded, so a recycled row keeps the earlier image.
        List<SojournBean.RecordsBean.PictureBean> picture = item.getPicture();
        if(picture != null &&  picture.size() > 0){
            GlideManage.intoRound(picture.get(0).getBizvalue(),
                    (ImageView) helper.getView(R.id.img));
        }
    }
}
