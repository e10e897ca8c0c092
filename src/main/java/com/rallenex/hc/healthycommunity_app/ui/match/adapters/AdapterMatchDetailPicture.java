/*
 * Shows a match's pictures from plain string paths. The special item "-1" stands for the
 * add-picture slot and shows a local icon instead of loading an image.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterMatchDetailPicture extends BaseQuickAdapter<String,BaseViewHolder>{

    public AdapterMatchDetailPicture(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView=helper.getView(R.id.match_pic);
        // TextUtils.equals tolerates a null item, which is not equal to "-1" and so is passed to
        // GlideManage.
        if (TextUtils.equals(item,"-1")){
            imageView.setImageResource(R.mipmap.ic_add_pic);
        }else {
            GlideManage.into(item,imageView);
        }


    }
}
