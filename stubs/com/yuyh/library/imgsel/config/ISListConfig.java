// Stand-in for com.yuyh.library.imgsel.config.ISListConfig (not served here): the options of
// the picker's list screen, made by its Builder. Remembering, cropping and the camera tile are not
// offered by the stand-in's list screen, so those options are accepted and ignored.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect = true;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title = "";
    public int titleColor;
    public int titleBgColor;
    public int maxNum = 9;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            return this;
        }

        public Builder btnBgColor(int color) {
            config.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            config.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
