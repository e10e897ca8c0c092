/*
 * A picture-viewer popup that inflates a zoomable photo view, closes itself when that view is
 * tapped, and loads the image whenever a URL is set.
 */
package com.rallenex.hc.healthycommunity_app.widgets.dialogs;

import android.content.Context;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.utils.GlideManage;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查看大图窗口
 */
public class ShowBigPicPop extends BasePopupWindow {

    private Context context;

    private PhotoView photoView;

    private String imageUrl;

    public ShowBigPicPop(Context context) {
        super(context);
    }

    //在onCreateContentView 初始化视图
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.dialog_show_big_pic);
        photoView = (PhotoView) view.findViewById(R.id.big_image_show);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        // Loads into the view assigned in onCreateContentView, so it works only once that view
        // exists; the URL is also kept for getImageUrl.
        GlideManage.into(imageUrl, photoView);
    }
}
