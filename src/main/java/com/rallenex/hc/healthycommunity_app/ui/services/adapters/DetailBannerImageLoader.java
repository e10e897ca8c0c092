/*
 * Loads each banner image by handing the path object the banner supplies straight to Glide, which
 * fetches it into the given ImageView for that context.
 */
package com.rallenex.hc.healthycommunity_app.ui.services.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 详情轮播图
 */

public class DetailBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .into(imageView);
    }
}
