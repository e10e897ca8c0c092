/*
 * Copies an asset into the cache directory and reads a file back as UTF-8 text, both through one
 * stream copy. Read and write errors are turned into "" rather than thrown.
 */
package com.rallenex.hc.healthycommunity_app.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A singleton with no state; getInstance only gives access to the methods.
 */
public class FileUtils {

    private static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return instance;
    }

    /**
     * Copies the asset fileName into the cache directory and returns the copy's path, or "" when
     * the asset cannot be copied.
     */
    public String getAssetsCacheFile(Context context, String fileName) {
        // A file of the same name in the cache is overwritten. A fileName whose folders do not
        // exist there fails and gives "".
        File cacheFile = new File(context.getCacheDir(), fileName);
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(cacheFile)) {
            copy(in, out);
            return cacheFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The whole file as UTF-8 text, or "" when it cannot be read.
     */
    public String ReadTxtFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // Decoded only after all bytes are in, so a multi-byte character split across two
            // reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; a short read writes just its n bytes.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
