/*
 * Static helpers that load a URL into an ImageView with Glide. They differ only in the
 * RequestOptions: none, center crop, circle crop, or center crop with rounded corners sized in dp.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images by URL with Glide, using the context of the target view.
 */
public class GlideManage {

    /**
     * Corner radius of intoRoundR, in dp.
     */
    private static final int DEFAULT_RADIUS_DP = 5;

    private GlideManage() {
    }

    private static int dp(ImageView imageView, int dp) {
        // Converts dp to pixels: at density 3, the default 5 dp radius becomes 15 pixels.
        return Math.round(dp * imageView.getResources().getDisplayMetrics().density);
    }

    private static void load(String url, ImageView imageView, RequestOptions options) {
        // Glide is bound to the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Plain load; the view's scale type decides the fit.
     */
    public static void into(String url, ImageView imageView) {
        load(url, imageView, new RequestOptions());
    }

    /**
     * Fills the view, cropping what overflows.
     */
    public static void intoCustom(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.centerCropTransform());
    }

    /**
     * Cropped to a circle (head images).
     */
    public static void intoRound(String url, ImageView imageView) {
        load(url, imageView, RequestOptions.circleCropTransform());
    }

    /**
     * Cropped to fill the view, with corners rounded by radiusDp dp.
     */
    public static void intoRound(String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs first, so the corners are rounded on the cropped image. In the other
        // order the crop could cut the rounded corners off.
        load(url, imageView, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(imageView, radiusDp))));
    }

    /**
     * Cropped to fill the view, with slightly rounded corners.
     */
    public static void intoRoundR(String url, ImageView imageView) {
        intoRound(url, imageView, DEFAULT_RADIUS_DP);
    }
}
