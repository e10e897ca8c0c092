/*
 * Empties the app's cache directories. For a full reset it also removes the databases and the
 * files directory. Each directory's contents are deleted depth first, and the directories
 * themselves are kept.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes data the app stored on the device.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Deletes the contents of the internal and external cache directories.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes the caches, the databases and the private files of the app.
     */
    public static void cleanApplicationData(Context context) {
        clearAllCache(context);
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        // listFiles gives null when dir is not a directory or cannot be listed, which ends that
        // branch quietly.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first because File.delete fails on a directory that is not empty;
                // failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
