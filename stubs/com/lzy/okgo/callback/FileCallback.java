// Stand-in for OkGo 3.x's callback.FileCallback, written from the app's callers.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves the response body to destFileDir/destFileName and reports download progress on the main
 * thread (at most about every 200 ms, and once at the end). A failed download leaves no file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        // A null destFileDir or destFileName makes java.io.File throw a NullPointerException here.
        // OkGo's file download instead falls back to a default folder and to a file name taken
        // from the response.
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        boolean ok = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    postProgress(total, done);
                }
            }
            out.flush();
            ok = true;
        } finally {
            response.close();
            if (!ok) {
                file.delete();
            }
        }
        postProgress(total < 0 ? done : total, done);
        return file;
    }

    private void postProgress(long total, long done) {
        final Progress progress = new Progress();
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) done / total : 0f;
        mainHandler.post(() -> downloadProgress(progress));
    }
}
