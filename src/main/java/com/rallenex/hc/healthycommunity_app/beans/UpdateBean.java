/*
 * Holds the update-check answer, read-only here because the class has getters but no setters.
 */
package com.rallenex.hc.healthycommunity_app.beans;

/**
 * The newest release, from the update check.
 */
public class UpdateBean {

    /**
     * Version code of the release; newer than the installed one means an update.
     */
    private int appVersion;

    /**
     * Whether the update must be installed before going on.
     */
    private boolean isforce;

    /**
     * What is new, shown in the update dialog.
     */
    private String content;

    /**
     * Where the APK is downloaded from.
     */
    private String url;

    public int getAppVersion() {
        return appVersion;
    }

    /**
     * The getter name adds an is prefix to the field name isforce, so it reads isIsforce.
     */
    public boolean isIsforce() {
        return isforce;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
