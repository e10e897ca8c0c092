// Stand-in for com.yuyh.library.imgsel.ISNav (not served here): opens the picker's own screen
// (ui.ISListActivity) for a result. The list returns the picked paths as the String list extra
// "result"; the camera (this device has none) returns one picked image, cropped as configured,
// as the String extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.Serializable;

public class ISNav {

    private static final ISNav INSTANCE = new ISNav();

    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void toListActivity(Activity activity, ISListConfig config, int requestCode) {
        open(activity, config, requestCode);
    }

    public void toCameraActivity(Activity activity, ISCameraConfig config, int requestCode) {
        open(activity, config, requestCode);
    }

    private static void open(Activity activity, Serializable config, int requestCode) {
        Intent intent = new Intent(activity, ISListActivity.class);
        intent.putExtra(ISListActivity.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
