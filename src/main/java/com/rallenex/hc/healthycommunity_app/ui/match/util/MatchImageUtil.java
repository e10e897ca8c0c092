/*
 * Helpers around the ISNav image selector and match picture URLs. initSelectorImageLoader gives
 * ISNav a Glide-based loader for showing local files in its screens. startSelectPic and
 * startCamera open ISNav activities for result using the caller's request code, so the chosen
 * images return through that activity's onActivityResult. constructImageHolePath only prefixes a
 * short path with the match picture base URL.
 */
package com.rallenex.hc.healthycommunity_app.ui.match.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.rallenex.hc.healthycommunity_app.R;
import com.rallenex.hc.healthycommunity_app.http.HttpUrl;

import java.io.File;

/**
 * 处理赛事图片的工具类
 */
public class MatchImageUtil {

    /**
     * 构造请求图片路径
     */
    public static String constructImageHolePath(String shortUrl) {
        // No separator is inserted, so whether a slash is needed depends on how shortUrl and
        // getMatchPic are written. A null shortUrl yields a URL ending in "null".
        String imgHole = HttpUrl.getMatchPic + shortUrl;
        return imgHole;
    }

    /**
     * 加载器
     */
    public static void initSelectorImageLoader() {
        ISNav.getInstance().init(new ImageLoader() {
            // Each path is treated as a local file and wrapped with Uri.fromFile. A placeholder
            // shows while loading and an error image on failure, and DiskCacheStrategy.ALL lets
            // Glide keep both the source and the transformed image on disk.
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                        .load(Uri.fromFile(new File(path)))
                        .placeholder(R.mipmap.image_load_default_pre))
                        .error(R.mipmap.ic_defalt_r_error))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageView);
            }
        });
    }

    /**
     * 选择图片
     *
     * @param activity    上下文赋予Intent
     * @param maxSelecNum 最大选取图片数目
     * @param reqCode     启动activityForResult时的requestCode
     */
    public static void startSelectPic(Activity activity, int maxSelecNum, int reqCode) {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#F9BA55"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#7A7A7A"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#7A7A7A"))
                // 是否裁剪
                .needCrop(false)
                // 是否需要相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(maxSelecNum)
                .build();
        // Opens the multi-select gallery for result, allowing up to maxSelecNum pictures with crop
        // and camera off and no earlier selection pre-checked.
        ISNav.getInstance().toListActivity(activity, config, reqCode);
    }

    /**
     * 开启相机
     *
     * @param activity 上下文
     * @param reqCode  请求码
     */
    public static void startCamera(Activity activity, int reqCode) {
        // Camera capture always goes through a square crop, unlike the gallery picker, which has
        // cropping off.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪功能
                //正方形
                .cropSize(1, 1, 200, 200)
                .build();
        // The captured image comes back under reqCode in the activity's onActivityResult.
        ISNav.getInstance().toCameraActivity(activity, config, reqCode);
    }
}
