/*
 * Shows the pictures picked for a match, plus an "add" slot that is any item with an empty path.
 * The add slot registers its picture as a click target and hides the delete button. A real picture
 * loads rounded and registers the delete button as the click target, for the host to handle.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import java.util.List;

public class AdapterMatchPicture extends BaseQuickAdapter<ImageItem,BaseViewHolder>{

    public AdapterMatchPicture(int layoutResId, List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        // Holders of this adapter are not recycled, so a row's listeners and visibility never
        // carry over to another item.
        helper.setIsRecyclable(false);
        // An item with an empty path is the add-picture slot, so only it reports clicks on
        // match_pic.
        if (TextUtils.isEmpty(item.path)){
            helper.addOnClickListener(R.id.match_pic);
            helper.setVisible(R.id.delete_match_piv,false);
        }else {
            ImageView imageView=helper.getView(R.id.match_pic);
            // The picture is loaded from the local path in the picked item with a rounding value
            // of 10.
            GlideManage.intoRound(item.path,imageView,10);
            helper.setVisible(R.id.delete_match_piv,true);
            helper.addOnClickListener(R.id.delete_match_piv);
        }
    }
}
