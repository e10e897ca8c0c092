/*
 * Holds one eagerly created instance, reachable only through getInstance because the constructor
 * is private; initImagePicker does no work, so calling it any number of times changes nothing.
 */
package com.rallenex.hc.healthycommunity_app.utils.ImagePicker;

/**
 * Set-up of the image picker library at start. The app opens none of that library's screens
 * (pictures are picked through ui/match/util/MatchImageUtil); it only uses the library's
 * ImageItem bean, which needs no set-up, so there is nothing to configure.
 */
public class ImagePickerUtil {

    private static final ImagePickerUtil instance = new ImagePickerUtil();

    private ImagePickerUtil() {
    }

    public static ImagePickerUtil getInstance() {
        return instance;
    }

    public void initImagePicker() {
    }
}
