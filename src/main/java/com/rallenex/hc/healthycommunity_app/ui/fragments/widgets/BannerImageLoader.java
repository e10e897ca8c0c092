/*
 * Supplies the banner widget's images: each item handed to displayImage is cast to a BannerBean,
 * and its picture URL is loaded into the given ImageView with Glide.
 */
package com.rallenex.hc.healthycommunity_app.ui.fragments.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.rallenex.hc.healthycommunity_app.beans.mainfragment.BannerBean;

/**
 * Banner 图片加载器
 */

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The banner's data list must hold BannerBean objects; any other item type makes this cast
        // throw ClassCastException.
        BannerBean banner = (BannerBean) path;
        Glide.with(context).load(banner.getPicUrl()).into(imageView);
    }

}
